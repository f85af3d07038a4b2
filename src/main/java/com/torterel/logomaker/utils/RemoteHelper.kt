/*
 * Loads the remote settings into RemoteModel. The defaults are RemoteModel's own values, so a
 * setting remote config doesn't answer keeps its default.
 */
package com.torterel.logomaker.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteHelper @Inject constructor() {

    suspend fun config() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The defaults are read from RemoteModel's current values, with ints widened to Long. They
        // are set before fetching, so any key the fetch lacks reads back as that value instead of
        // 0 or false.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "rate_app_count" to RemoteModel.rate_app_count.toLong(),
                "flash_sale_open_count" to RemoteModel.flash_sale_open_count.toLong(),
                "flash_sale_delay" to RemoteModel.flash_sale_delay,
                "flash_sale_duration_minutes" to RemoteModel.flash_sale_duration_minutes,
                "not_show_paywall" to RemoteModel.not_show_paywall,
                "not_show_iap_first" to RemoteModel.not_show_iap_first.toLong(),
                "free_generate_limit" to RemoteModel.free_generate_limit.toLong(),
            )
        ).await()
        // If either Task fails, await throws out of config and none of the assignments below run,
        // so RemoteModel keeps its values.
        remoteConfig.fetchAndActivate().await()
        // Each toInt keeps only the low 32 bits of a remote number that lies outside the Int
        // range.
        RemoteModel.rate_app_count = remoteConfig.getLong("rate_app_count").toInt()
        RemoteModel.flash_sale_open_count = remoteConfig.getLong("flash_sale_open_count").toInt()
        RemoteModel.flash_sale_delay = remoteConfig.getLong("flash_sale_delay")
        RemoteModel.flash_sale_duration_minutes = remoteConfig.getLong("flash_sale_duration_minutes")
        RemoteModel.not_show_paywall = remoteConfig.getBoolean("not_show_paywall")
        RemoteModel.not_show_iap_first = remoteConfig.getLong("not_show_iap_first").toInt()
        RemoteModel.free_generate_limit = remoteConfig.getLong("free_generate_limit").toInt()
    }

    /**
     * This bridges a Play services Task to a coroutine. The listener runs directly on the thread
     * that completes the Task and resumes with its result, or with its exception, or with a plain
     * Exception when the Task gives none.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnCompleteListener({ it.run() }) { task ->
            if (task.isSuccessful) cont.resume(task.result) else cont.resumeWithException(task.exception ?: Exception("Task failed"))
        }
    }
}
