/*
 * Receives BillingHelper's events on the main thread, with the store's message and response code
 * where there is one.
 */
package com.example.basemvvm.utils.billinghelper

interface BillingListener {
    fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?)
}
