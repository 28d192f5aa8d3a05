// Stand-in for the Tink library's AEAD wrapper logger; written from its callers here.
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class m11 {
    public static final Logger a = Logger.getLogger(l11.class.getName());

    private m11() {
    }
}
