/*
 * Makes three AES-GCM primitives with fresh keys and registers them with b11 through c11 entries:
 * two under five-byte prefixes and one under e4.KeyPrefixes.NONE. It then checks what l11.a
 * returns or throws for ciphertexts each one produced. The expected behaviour is that a matching
 * prefix is stripped before decrypting, that unprefixed entries get the full bytes, and that total
 * failure throws "decryption failed".
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Test;

public class L11Test {
    /**
     * Every encryption binds this associated data, so decrypting with anything else must fail.
     */
    private static final byte[] AD = "header".getBytes(StandardCharsets.UTF_8);
    private static final byte[] MESSAGE = "battery at 42%".getBytes(StandardCharsets.UTF_8);
    /**
     * Five bytes long, the same length later copied from a raw ciphertext to make a clashing
     * prefix.
     */
    private static final byte[] PREFIX_1 = {1, 0, 0, 0, 1};
    private static final byte[] PREFIX_2 = {1, 0, 0, 0, 2};

    /** AES-GCM with its 12-byte nonce in front of the ciphertext. */
    private static final class Gcm implements r01 {
        private final SecretKey key;

        Gcm() throws GeneralSecurityException {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // Each Gcm gets its own 128-bit key, so no instance can decrypt another's output.
            generator.init(128);
            key = generator.generateKey();
        }

        byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {
            // A new random 12-byte nonce per call, because GCM must not reuse a nonce under one
            // key.
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag, which doFinal appends after the encrypted bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            cipher.updateAAD(AD);
            return concat(nonce, cipher.doFinal(plaintext));
        }

        @Override
        public byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // Anything shorter than 12 bytes cannot even hold the nonce.
            if (ciphertext.length < 12) {
                throw new GeneralSecurityException("too short");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce is taken from bytes 0 to 11. A wrong key or wrong associated data fails
            // the tag check with AEADBadTagException, a GeneralSecurityException.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, ciphertext, 0, 12));
            cipher.updateAAD(associatedData);
            return cipher.doFinal(ciphertext, 12, ciphertext.length - 12);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // copyOf pads a with zeros up to the joint length, and the copy then fills that tail with
        // b.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private final Gcm first;
    private final Gcm second;
    private final Gcm raw;
    /**
     * Starts empty; the constructor adds first, second and raw in that order.
     */
    private final b11 keys = new b11(Collections.emptyMap());

    public L11Test() throws GeneralSecurityException {
        first = new Gcm();
        second = new Gcm();
        raw = new Gcm();
        keys.add(new c11(first, PREFIX_1));
        keys.add(new c11(second, PREFIX_2));
        keys.add(new c11(raw, e4.KeyPrefixes.NONE));
    }

    @Test
    public void prefixedKeyDecryptsTheBytesAfterItsPrefix() throws GeneralSecurityException {
        l11 aead = new l11(keys);
        assertArrayEquals(MESSAGE, aead.a(concat(PREFIX_1, first.encrypt(MESSAGE)), AD));
        assertArrayEquals(MESSAGE, aead.a(concat(PREFIX_2, second.encrypt(MESSAGE)), AD));
    }

    @Test
    public void unprefixedKeysGetTheWholeCiphertextWhenPrefixedKeysFail() throws GeneralSecurityException {
        byte[] ciphertext = raw.encrypt(MESSAGE);
        // A prefixed key whose prefix happens to match the raw ciphertext's first bytes fails first.
        keys.add(new c11(first, Arrays.copyOf(ciphertext, 5)));
        // The message still comes back, so a failing prefixed entry does not stop the NONE entry
        // from being tried on the full bytes.
        assertArrayEquals(MESSAGE, new l11(keys).a(ciphertext, AD));
    }

    @Test
    public void noKeyDecryptingFails() throws GeneralSecurityException {
        l11 aead = new l11(keys);
        // Prefix 1 selects first, but second made these bytes, and raw cannot decrypt them either,
        // so every entry fails.
        byte[] wrongKey = concat(PREFIX_1, second.encrypt(MESSAGE));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> aead.a(wrongKey, AD));
        // The fixed message, not the cipher's own exception text.
        assertEquals("decryption failed", e.getMessage());
        byte[] wrongData = concat(PREFIX_1, first.encrypt(MESSAGE));
        // Right key and prefix, but different associated data breaks the tag.
        assertThrows(GeneralSecurityException.class, () -> aead.a(wrongData, "other".getBytes(StandardCharsets.UTF_8)));
    }
}
