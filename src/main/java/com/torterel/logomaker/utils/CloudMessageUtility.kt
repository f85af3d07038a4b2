/*
 * Wraps Firebase Cloud Messaging calls: it logs the device registration token, subscribes to and
 * unsubscribes from topics, and registers the notification channel for incoming messages. The
 * token and topic calls are asynchronous and report their outcome only through log lines under one
 * shared tag, so callers get no result back.
 */
package com.torterel.logomaker.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log

import androidx.core.content.ContextCompat

import com.torterel.logomaker.R
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.messaging

object CloudMessageUtility {
    fun getToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FirebaseRemoteConfig", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            val token = task.result
            Log.d("FirebaseRemoteConfig", "FCM token: $token")
        }
    }

    fun topicSubscribe(topic: String) {
        Firebase.messaging.subscribeToTopic(topic)
            .addOnCompleteListener {
                if (!it.isSuccessful) Log.d("FirebaseRemoteConfig", "Topic Subscribe failed")
                else Log.d("FirebaseRemoteConfig", "Topic Subscribed")
            }
            .addOnFailureListener {
                Log.e("FirebaseRemoteConfig", "Subscribe topic: " + it.message, it)
            }
    }

    fun topicUnsubscribe(topic: String) {
        Firebase.messaging.unsubscribeFromTopic(topic)
            .addOnCompleteListener {
                if (!it.isSuccessful) Log.d("FirebaseRemoteConfig", "Topic Unsubscribe failed")
                else Log.d("FirebaseRemoteConfig", "Topic Unsubscribed")
            }
            .addOnFailureListener {
                Log.e("FirebaseRemoteConfig", "Unsubscribe topic: " + it.message, it)
            }
    }

    fun createNotificationChannel(context: Context) {
        val id = context.getString(R.string.notification_id)
        // The channel id and its user-visible name both come from the same string resource.
        val name = context.getString(R.string.notification_id)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(id, name, importance)
        mChannel.description = "Firebase Cloud Message"
        val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
        // Calling this again with an existing id does not change the importance of a channel that
        // was already created.
        notificationManager?.createNotificationChannel(mChannel)
    }
}
