// Stand-in for the Kotlin runtime's Pair; written from its callers here.
package b5;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
