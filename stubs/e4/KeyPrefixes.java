// Stand-in for the Tink library's output prefix constants; written from its callers here.
package e4;

public final class KeyPrefixes {
    /** The prefix of keys that add none to their ciphertexts. */
    public static final byte[] NONE = new byte[0];

    private KeyPrefixes() {
    }
}
