// Stand-in for the Tink library's monitoring utility; written from its callers here.
package f3;

import com.google.android.gms.internal.ads.b11;

import java.util.Map;

public final class KeysetMonitoring {
    private KeysetMonitoring() {
    }

    /** The monitoring information of a primitive set: its annotations. */
    public static Map<String, String> keysetInfo(b11 primitiveSet) {
        return primitiveSet.e.a;
    }
}
