/*
 * Logs the full-screen events of a rewarded ad and resets RewardActivity when the ad is dismissed
 * or fails to show.
 */
package app.ui;

import android.util.Log;

import fullscreen.ContentCallback;

import it.brivivik.batteryclock.RewardActivity;
import it.brivivik.batteryclock.free.R;

public final class RewardFullScreenCallback extends ContentCallback {
    public final RewardActivity activity;

    public RewardFullScreenCallback(RewardActivity rewardActivity) {
        super(null);
        this.activity = rewardActivity;
    }

    @Override
    public final void onAdClicked() {
        Log.d("dbug", "Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("dbug", "Ad dismissed fullscreen content.");
        RewardActivity rewardActivity = activity;
        // If no reward was granted by the time the ad closes, the button shows the "incomplete"
        // text and is enabled again so the user can retry.
        if (!rewardActivity.rewardGiven)
        {
            rewardActivity.rewardButton.setText(R.string.reward_unlock_incomplete);
            rewardActivity.rewardButton.setEnabled(true);
        }
        // The shown ad is dropped so it cannot be shown twice, and a new load is needed.
        rewardActivity.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        Log.e("dbug", "Ad failed to show fullscreen content.");
        // Only the ad reference is cleared here. The button text and enabled state stay as they
        // were.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdImpression() {
        Log.d("dbug", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("dbug", "Ad showed fullscreen content.");
    }
}
