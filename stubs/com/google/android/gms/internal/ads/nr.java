// Stand-in for the Play services ads library's app settings; written from its callers here.
package com.google.android.gms.internal.ads;

/** Stored app settings; d is their value as synced. */
public final class nr {
    public final String d;

    public nr(String d) {
        this.d = d;
    }
}
