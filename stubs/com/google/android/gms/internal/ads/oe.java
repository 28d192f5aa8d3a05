// Stand-in for the Play services ads library's flag list; written from its callers here.
package com.google.android.gms.internal.ads;

public final class oe {
    /** Sync the stored app settings when an ad event arrives. */
    public static final ke o3 = new ke(Boolean.FALSE);
    /** Keep app-open ads from the tracker. */
    public static final ke K4 = new ke(Boolean.FALSE);

    private oe() {
    }
}
