// Stand-in for the Play services ads library's value type that ControlState takes; written from its callers here.
package com.google.android.gms.internal.ads;

public final class dg1 {
}
