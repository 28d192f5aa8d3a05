/*
 * Once initialization completes, it puts the reward screen into a loading state and starts a
 * rewarded-ad load. RewardAdCallback receives the result.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.aq;

import ads.BannerRequest;
import request.RequestConfig;
import startup.InitListener;

import it.brivivik.batteryclock.RewardActivity;
import it.brivivik.batteryclock.free.R;

public final class RewardAdLauncher implements InitListener {
    public final RewardActivity activity;

    public RewardAdLauncher(RewardActivity rewardActivity) {
        this.activity = rewardActivity;
    }

    @Override
    public final void onInitialized() {
        RewardActivity rewardActivity = this.activity;
        // The button stays disabled until RewardAdCallback.onLoaded enables it. A failed load
        // leaves it disabled.
        rewardActivity.rewardButton.setEnabled(false);
        rewardActivity.rewardButton.setText(R.string.reward_loading_ad);
        rewardActivity.loadingProgress.setVisibility(View.VISIBLE);
        RequestConfig requestBuilder = new RequestConfig(11);
        // The activity is the context, and the request is built from a fresh RequestConfig.
        aq.a(rewardActivity, "ca-app-pub-0000000000000000/0000000000", new BannerRequest(requestBuilder), new RewardAdCallback(rewardActivity));
    }
}
