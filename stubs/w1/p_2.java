// Stand-in for the ad SDK's request configuration: two tags (-1 when unset), a rating and the
// test device ids.
package w1;

import java.util.List;

public final class p_2 {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public p_2(int a, int b, String c, List<String> testDeviceIds) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = testDeviceIds;
    }
}
