// Stand-in for the Play services ads library's flag; written from its callers here.
package com.google.android.gms.internal.ads;

/** A flag and the value it has until set otherwise. */
public final class ke {
    public final Object defaultValue;

    public ke(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
