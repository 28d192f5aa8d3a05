// Stand-in for the Play services ads library's ad tracker; written from its callers here.
package com.google.android.gms.internal.ads;

public interface sb0 {
    void b();
}
