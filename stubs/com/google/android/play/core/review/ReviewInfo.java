// Stand-in for the store review library's review token, handed from a review request to
// launchReview.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
