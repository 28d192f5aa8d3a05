// Stand-in for the Play services ads library's ad configuration; written from its callers here.
package com.google.android.gms.internal.ads;

public final class bp0 {
    public final String f;

    public bp0(String f) {
        this.f = f;
    }
}
