// Stand-in for the Play services ads library's lookup list entry; written from its callers here.
package com.google.android.gms.internal.ads;

public final class el1 {
}
