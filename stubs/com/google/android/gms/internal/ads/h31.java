// Stand-in for the Tink library's monitoring registry; written from its callers here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

/** b is the registry, its a the registered monitoring client if any; c the client used otherwise. */
public final class h31 {
    public static final h31 b = new h31();
    public static final g31 c = new g31();
    public final AtomicReference<g31> a = new AtomicReference<>();
}
