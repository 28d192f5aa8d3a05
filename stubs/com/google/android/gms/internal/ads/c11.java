// Stand-in for the Tink library's primitive set entry; written from its callers here.
package com.google.android.gms.internal.ads;

/** One key of a primitive set: its primitive (b) and the output prefix it adds to ciphertexts. */
public final class c11 {
    public final Object b;
    public final byte[] prefix;

    public c11(Object primitive, byte[] prefix) {
        this.b = primitive;
        this.prefix = prefix.clone();
    }
}
