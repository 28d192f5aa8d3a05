// Stand-in for the Play services ads library's adapter interface type lp; written from its callers here.
package com.google.android.gms.internal.ads;

public interface lp {
}
