/*
 * Stand-in for Firebase Cloud Messaging (needs the maker's Firebase project and Play services).
 * It records the subscribed topics and hands out one token per process, made from a random UUID;
 * every call answers with an already completed Task.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.Collections
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val topics = Collections.synchronizedSet(LinkedHashSet<String>())
    private val tokenValue: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    /** The topics subscribed so far. */
    val subscribedTopics: Set<String> get() = synchronized(topics) { topics.toSet() }

    val token: Task<String> get() = Tasks.forResult(tokenValue)

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        topics.remove(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}

val Firebase.messaging: FirebaseMessaging get() = FirebaseMessaging.getInstance()
