/*
 * Receives the result of a rewarded-ad load for RewardActivity. On failure it shows a message,
 * hides the progress indicator and clears the stored ad. On success it stores the ad, enables the
 * reward button and attaches a RewardFullScreenCallback, so later show and dismiss events reach
 * the same activity.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.aq;

import adsdk.LoadError;
import loading.LoadCallback;

import it.brivivik.batteryclock.RewardActivity;
import it.brivivik.batteryclock.free.R;

public final class RewardAdCallback extends LoadCallback {
    public final RewardActivity  activity;

    public RewardAdCallback(RewardActivity rewardActivity) {
        this.activity = rewardActivity;
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        Log.d("dbug",loadError.toString());
        RewardActivity rewardActivity = activity;
        // Error code 3 gets the "not available" text. Every other code gets the generic
        // load-failure text.
        if (loadError.code==3)
        {
            rewardActivity.rewardButton.setText(R.string.reward_ad_not_available);
            rewardActivity.loadingProgress.setVisibility(View.GONE);
        }
        else
        {
            rewardActivity.rewardButton.setText(R.string.reward_ad_failtoload);
            rewardActivity.loadingProgress.setVisibility(View.GONE);
        }
        // Cleared on both failure paths, so the activity never keeps an ad from an earlier load.
        // The button is not re-enabled here.
        rewardActivity.rewardedAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        aq loadedAd = (aq) obj;
        RewardActivity rewardActivity = activity;
        rewardActivity.rewardedAd = loadedAd;
        rewardActivity.rewardButton.setText(R.string.reward_load_ad_ready);
        rewardActivity.loadingProgress.setVisibility(View.GONE);
        rewardActivity.rewardButton.setEnabled(true);
        aq currentAd = rewardActivity.rewardedAd;
            if (currentAd != null)
            {
                // Because the callback is attached right after the ad is stored, dismissal and
                // show failure will later clear rewardedAd again.
                currentAd.c.h = new RewardFullScreenCallback(rewardActivity);
            }
        Log.d("dbug", "Ad was loaded.");
    }
}
