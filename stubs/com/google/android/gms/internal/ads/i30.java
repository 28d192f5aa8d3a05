// Stand-in for the Play services ads library's ad event listener interface; written from its callers here.
package com.google.android.gms.internal.ads;

public interface i30 {
    void w(wo event);

    void z(wo0 event);
}
