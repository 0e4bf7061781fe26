// Stand-in for Play Core in-app review (com.google.android.play:core), which no registry serves here.
// No Play Store is present on this host, so a review flow cannot be had: the request fails, as the library's
// does without Play services.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new IllegalStateException("In-app review is not available"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // Both arguments are ignored and the task completes at once; the library launches its flow
        // on the given activity.
        return Task.forResult(null);
    }
}
