/*
 * Shows the Play in-app review prompt in two steps: requestReviewFlow first obtains a ReviewInfo,
 * and only when that task succeeds is launchReviewFlow started with it on the same activity. A
 * null activity does nothing, and a failed request is dropped without a prompt.
 */
package com.ixlevio.common.manager

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

object InAppReviewHelper {

    private fun createReviewManager(context: Context) = ReviewManagerFactory.create(context)

    fun requestReview(activity: Activity?) {
        if (activity == null) return
        val reviewManager = createReviewManager(activity)
        val requestForFlow = reviewManager.requestReviewFlow()
        requestForFlow.addOnCompleteListener { onReviewRequestComplete(activity, it) }
    }

    private fun onReviewRequestComplete(activity: Activity, requestForFlow: Task<ReviewInfo>) {
        if (requestForFlow.isSuccessful) {
            // A fresh manager is built from the activity for the launch step.
            val reviewManager = createReviewManager(activity)
            val reviewFlow = reviewManager.launchReviewFlow(activity, requestForFlow.result)
            reviewFlow.addOnCompleteListener { onReviewFlowComplete(it) }
        }
    }

    private fun onReviewFlowComplete(it: Task<Void>) {
        // nothing to do once the review flow has finished
    }
}
