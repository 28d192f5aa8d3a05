// Stand-in for the store review library's review manager: i is its service; launchReview answers
// with a task that has already completed, as when the review flow has finished.
package j4;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import w.o;

public final class c_2 {
    public final e_2 i;

    public c_2(e_2 service) {
        this.i = service;
    }

    public o launchReview(Activity activity, ReviewInfo info) {
        o flow = new o(0);
        flow.setResult(null);
        return flow;
    }
}
