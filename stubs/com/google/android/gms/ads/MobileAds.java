// Stand-in for the ad SDK's entry point: b keeps the request configuration and a reports the SDK
// initialised at once.
package com.google.android.gms.ads;

import android.content.Context;

import startup.InitListener;
import w1.p_2;

public final class MobileAds {
    private static p_2 configuration;

    private MobileAds() {
    }

    public static synchronized void b(p_2 config) {
        configuration = config;
    }

    public static void a(Context context, InitListener listener) {
        listener.onInitialized();
    }
}
