package app.ui;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import flow.ReviewFlowListener;

import review.TaskCompleteListener;

import storage.PreferenceStore;

import task.TaskResult;

public final class ReviewRequestListener implements TaskCompleteListener {

    public final BatteryMainActivity activity;
    public final PreferenceStore manager;
    public final long lastPromptTime;
    
    public ReviewRequestListener(BatteryMainActivity activity, PreferenceStore manager, long lastPromptTime) {
        this.activity = activity;
        this.manager = manager;
        this.lastPromptTime = lastPromptTime;
    }

    @Override
    public void onReviewTaskComplete(TaskResult rtask) {
        PreferenceStore breviewManager = this.manager;
        long currentTime = lastPromptTime;
        BatteryMainActivity bactivity = this.activity;
        // Any exception is dropped, which leaves askForReview unchanged.
        try {
            if (rtask.isSuccessful()) {
                breviewManager.launchReview(bactivity, (ReviewInfo) rtask.getResult()).addListener(new ReviewFlowListener(bactivity));
            }
            else {// check after one week
                // 86400 × 7 = 604800, one week in seconds after lastPromptTime.
                long threeDays = currentTime + (86400L * 7);
                bactivity.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit().putLong("askForReview", threeDays).apply();
            }
        } catch (Exception ex) {
        }
    }
    
}
