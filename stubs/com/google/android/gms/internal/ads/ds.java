// Stand-in for the Play services ads library's ad event listener; written from its callers here.
package com.google.android.gms.internal.ads;

public interface ds {
}
