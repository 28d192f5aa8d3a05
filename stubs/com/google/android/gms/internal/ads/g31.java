// Stand-in for the Tink library's monitoring client; written from its callers here.
package com.google.android.gms.internal.ads;

public class g31 {
}
