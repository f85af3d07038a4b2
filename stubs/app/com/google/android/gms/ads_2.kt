/*
 * Stand-in for the ad call `ads_2.show(activity)` (no such Google library exists). Ads are not part
 * of this build: show only logs that an ad would have been shown.
 */
package com.google.android.gms

import android.app.Activity
import android.util.Log

object ads_2 {
    fun show(activity: Activity) {
        Log.d("ads_2", "Ad stand-in: no ad shown for ${activity.javaClass.simpleName}")
    }
}
