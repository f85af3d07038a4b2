/*
 * The remote settings the screens read. Each starts at its in-code default, and RemoteHelper.config
 * replaces it with the value remote config answers.
 */
package com.torterel.logomaker.utils

object RemoteModel {
    /** The app-open count at which the in-app review is asked for. */
    @Volatile var rate_app_count: Int = 3
    /** From this app-open count on, Home may open a running flash sale by itself. */
    @Volatile var flash_sale_open_count: Int = 5
    /** Milliseconds Home waits before opening the flash sale by itself. */
    @Volatile var flash_sale_delay: Long = 2000L
    /** Minutes a flash sale lasts from the first app start. */
    @Volatile var flash_sale_duration_minutes: Long = 60L
    /** When true, generating never passes through the paywall. */
    @Volatile var not_show_paywall: Boolean = false
    /** When not 0, the first generate tap of a run skips the paywall while free use is left. */
    @Volatile var not_show_iap_first: Int = 1
    /** Free generations a user who isn't premium gets. */
    @Volatile var free_generate_limit: Int = 3
}
