// Stand-in for the Play services ads library's ad request info; written from its callers here.
package com.google.android.gms.internal.ads;

public final class fr0 {
}
