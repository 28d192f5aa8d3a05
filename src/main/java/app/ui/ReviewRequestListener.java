/*
 * Handles the end of a review-info request. On success it launches the review flow with a
 * ReviewFlowListener attached. On failure it stores the next time to ask under askForReview.
 */
package app.ui;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import flow.ReviewFlowListener;

import review.TaskCompleteListener;

import j4.c_2;

import task.TaskResult;

public final class ReviewRequestListener implements TaskCompleteListener {

    public final BatteryMainActivity activity;
    public final c_2 manager;
    public final long lastPromptTime;
    
    public ReviewRequestListener(BatteryMainActivity activity, c_2 manager, long lastPromptTime) {
        this.activity = activity;
        this.manager = manager;
        this.lastPromptTime = lastPromptTime;
    }

    @Override
    public void onReviewTaskComplete(TaskResult rtask) {
        // Any exception, including one from launching the flow, is swallowed, and askForReview is
        // left unchanged.
        try {
            if (rtask.isSuccessful()) {
                manager.launchReview(activity, (ReviewInfo) rtask.getResult()).addListener(new ReviewFlowListener(activity));
            }
            else {// check after one week
                // Adds 604,800, seven days counted in seconds. lastPromptTime must be in seconds
                // for this delay to be a week.
                long nextPromptTime = lastPromptTime + (86400L * 7);
                activity.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit().putLong("askForReview", nextPromptTime).apply();
            }
        } catch (Exception ex) {
        }
    }
    
}
