// Stand-in for the Tink library's primitive set; written from its callers here.
package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A keyset's primitives grouped by their output prefix, with the keyset's monitoring annotations (e.a). */
public final class b11 {
    public final Annotations e;
    private final Map<String, List<c11>> byPrefix = new HashMap<>();

    public b11(Map<String, String> annotations) {
        this.e = new Annotations(annotations);
    }

    public void add(c11 entry) {
        byPrefix.computeIfAbsent(key(entry.prefix), k -> new ArrayList<>()).add(entry);
    }

    /** The entries whose prefix equals the given bytes, in the order they were added. */
    public List<c11> a(byte[] prefix) {
        return byPrefix.getOrDefault(key(prefix), Collections.emptyList());
    }

    private static String key(byte[] prefix) {
        return new String(prefix, StandardCharsets.ISO_8859_1);
    }

    public static final class Annotations {
        public final Map<String, String> a;

        Annotations(Map<String, String> entries) {
            this.a = Collections.unmodifiableMap(new HashMap<>(entries));
        }
    }
}
