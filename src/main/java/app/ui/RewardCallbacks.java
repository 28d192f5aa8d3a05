package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import f3.AdLoader;
import it.brivivik.batteryclock.RewardActivity;
import n4.AdCallback;
import n4.AdFailureCallback;

public final class RewardCallbacks implements AdCallback, AdFailureCallback {
    public final RewardActivity activity;

    public RewardCallbacks(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardGranted() {
        RewardActivity activity = this.activity;

        // A granted reward immediately starts another load for the same activity.
        AdLoader.load(activity, new AdResultHandler(activity, 1));
    }

    @Override
    public final void onRewardError(am0 ad) {
        // Failures are only logged; nothing is retried.
        Log.w("dbug", String.format("%s: %s", ad.i, (String) ad.j));
    }
}
