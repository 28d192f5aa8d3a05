// Stand-in for the Tink library's Aead interface; written from its callers here.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface r01 {
    byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
