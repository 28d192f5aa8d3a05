package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.aq;

import adsdk.RequestSpec;
import builders.RequestBuilder;
import callbacks.Callback;

import it.brivivik.batteryclock.RewardActivity;
import it.brivivik.batteryclock.free.R;

public final class RewardAdLauncher implements Callback {
    public final RewardActivity activity;

    public RewardAdLauncher(RewardActivity rewardActivity) {
        this.activity = rewardActivity;
    }

    @Override
    public final void invoke() {
        RewardActivity rewardActivity = this.activity;
        // The button is disabled before loading. RewardAdCallback re-enables it only when an ad
        // loads, so after a failure it stays disabled.
        rewardActivity.rewardButton.setEnabled(false);
        rewardActivity.rewardButton.setText(R.string.reward_loading_ad);
        rewardActivity.loadingProgress.setVisibility(View.VISIBLE);
        RequestBuilder requestBuilder = new RequestBuilder(11);
        aq.a(rewardActivity, "ca-app-pub-0000000000000000/0000000000", new RequestSpec(requestBuilder), new RewardAdCallback(rewardActivity));
    }
}
