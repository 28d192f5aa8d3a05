// Stand-in for the ad SDK's rewarded ad. No ad network is reached: a load answers "no fill"
// (code 3) unless a test has called fillForTest for its application; showing calls the reward
// listener and the full-screen callbacks in c.h.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.BannerRequest;
import ads.RewardListener;
import adsdk.LoadError;
import fullscreen.ContentCallback;
import loading.LoadCallback;

public final class aq {
    private static Context fillFor;
    public final Callbacks c = new Callbacks();

    private aq() {
    }

    /** For tests only: loads made within this application get an ad. */
    public static synchronized void fillForTest(Context context) {
        fillFor = context.getApplicationContext();
    }

    private static synchronized boolean fills(Context context) {
        return fillFor != null && fillFor == context.getApplicationContext();
    }

    /** Answers on the main thread, as a network load would. */
    public static void a(Context context, String adUnitId, BannerRequest request, LoadCallback callback) {
        final boolean fill = fills(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill)
                callback.onLoaded(new aq());
            else
                callback.onLoadFailed(new LoadError(3, "No fill."));
        });
    }

    public void b(Activity activity, RewardListener listener) {
        ContentCallback callback = c.h;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        listener.onRewardEarned();
        if (callback != null)
            callback.onAdDismissedFullScreenContent();
    }

    public static final class Callbacks {
        public ContentCallback h;
    }
}
