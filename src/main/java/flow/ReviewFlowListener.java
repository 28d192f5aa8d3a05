/*
 * Reacts to the end of the review task by writing askForReview into appPreferences, where the
 * write is applied asynchronously.
 */
package flow;

import android.content.Context;

import app.ui.BatteryMainActivity;
import review.TaskCompleteListener;
import task.TaskResult;

/**
 * Once the review flow completes, the review is never requested again.
 */
public final class ReviewFlowListener implements TaskCompleteListener {
    public final BatteryMainActivity activity;

    public ReviewFlowListener(BatteryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewTaskComplete(TaskResult result) {
        // The result is never inspected, so a failed flow stores the same Long.MAX_VALUE deadline
        // as a successful one.
        activity.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
                .putLong("askForReview", Long.MAX_VALUE).apply();
    }
}
