/*
 * Decrypts by trying the keys in a primitive set. Keys whose five-byte prefix matches the start of
 * the ciphertext get the remaining bytes, and keys listed under e4.KeyPrefixes.NONE then get the
 * whole ciphertext. The first key that decrypts wins, and a GeneralSecurityException is thrown
 * only when every candidate fails.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

public final class l11 implements r01 {
    public final b11 a;

    public l11(b11 primitiveSet) {
        this.a = primitiveSet;
        if (!primitiveSet.e.a.isEmpty()) {
            g31 registered = (g31) h31.b.a.get();
            g31 monitor = registered == null ? h31.c : registered;
            f3.KeysetMonitoring.keysetInfo(primitiveSet);
            monitor.getClass();
        }
    }

    @Override
    public final byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Ciphertexts of five bytes or fewer skip the prefix lookup, because no payload would
        // remain after the prefix.
        if (ciphertext.length > 5) {
            // The first five bytes select the keys that may have produced the ciphertext.
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            for (c11 entry : (List<c11>) this.a.a(prefix)) {
                try {
                    return ((r01) entry.b).a(payload, associatedData);
                } catch (GeneralSecurityException e) {
                    // A prefixed key that fails is logged, and the loop moves on to the next
                    // candidate instead of aborting.
                    m11.a.logp(Level.INFO, "com.google.crypto.tink.aead.AeadWrapper$WrappedAead", "decrypt",
                            "ciphertext prefix matches a key, but cannot decrypt: ".concat(e.toString()));
                }
            }
        }
        // Fall back to keys that add no prefix, trying each in turn.
        for (c11 entry : (List<c11>) this.a.a(e4.KeyPrefixes.NONE)) {
            try {
                return ((r01) entry.b).a(ciphertext, associatedData);
            } catch (GeneralSecurityException unused) {
            }
        }
        throw new GeneralSecurityException("decryption failed");
    }
}
