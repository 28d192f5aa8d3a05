// Stand-in for the Play services ads library's media constants; written from its callers here.
package com.google.android.gms.internal.ads;

public final class si1 {
    public static int a;

    private si1() {
    }
}
