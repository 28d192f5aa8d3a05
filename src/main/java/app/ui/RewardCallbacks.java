package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import loader.AdLoader;
import it.brivivik.batteryclock.RewardActivity;
import consent.AdCallback;
import consent.AdFailureCallback;

public final class RewardCallbacks implements AdCallback, AdFailureCallback {
    public final RewardActivity activity;

    public RewardCallbacks(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        // With the consent state updated, the form is shown if required, and the result starts the
        // ads once they may be requested.
        AdLoader.showIfRequired(activity, new AdResultHandler(activity, 1));
    }

    @Override
    public final void onAdFailed(am0 ad) {
        // Failures are only logged; nothing is retried.
        Log.w("dbug", String.format("%s: %s", ad.i, (String) ad.j));
    }
}
