/*
 * Asks Google Play for the in-app review flow and shows it when Play answers. Marks the activity so
 * the review is not asked for again in the same run.
 */
package com.torterel.logomaker.utils

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.torterel.logomaker.MainActivity

object InAppReview {
    fun launchreview(activity: FragmentActivity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener {
                    Log.d("InAppReview", "Review flow finished")
                }
            } else {
                Log.w("InAppReview", "Review flow unavailable", request.exception)
            }
        }
        (activity as? MainActivity)?.inAppReviewLaunched = true
    }
}
