// Stand-in for the Play services ads library's ad load event; written from its callers here.
package com.google.android.gms.internal.ads;

public final class wo0 {
}
