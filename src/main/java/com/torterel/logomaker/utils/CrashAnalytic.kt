/*
 * Records the app's analytics events. There is no analytics service here, so each event goes to
 * the log under the tag "CrashAnalytic".
 */
package com.torterel.logomaker.utils

import android.util.Log

object CrashAnalytic {
    fun logEvent(event: String) {
        Log.d("CrashAnalytic", event)
    }
}
