// Stand-in for the Play services ads library's adapter interface type um; written from its callers here.
package com.google.android.gms.internal.ads;

public interface um {
}
