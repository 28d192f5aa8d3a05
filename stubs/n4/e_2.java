// Stand-in for the consent SDK's request parameters, also used as their builder: a is the
// under-age tag.
package n4;

public final class e_2 {
    public boolean a;

    public e_2() {
    }

    public e_2(e_2 builder) {
        this.a = builder.a;
    }
}
