/*
 * Replacement for the FinestWebView library (not available): Builder(context).show(url) opens the
 * link with whatever app handles Intent.ACTION_VIEW.
 */
package com.thefinestartist.finestwebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class FinestWebView {
    class Builder(private val context: Context) {
        fun show(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
