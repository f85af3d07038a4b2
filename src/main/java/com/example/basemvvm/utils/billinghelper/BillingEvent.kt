/*
 * What BillingHelper reports to its BillingListener.
 */
package com.example.basemvvm.utils.billinghelper

enum class BillingEvent {
    BILLING_SETUP_FAILED,
    QUERY_PRODUCT_DETAILS_COMPLETE,
    QUERY_PRODUCT_DETAILS_FAILED,
    QUERY_OWNED_PURCHASES_COMPLETE,
    QUERY_OWNED_PURCHASES_FAILED,
    /**
     * Posted when the store's purchase callback fails or returns no list, and when a purchase flow
     * cannot start, including a product without loaded details.
     */
    PURCHASE_FAILED,
    PURCHASE_ACKNOWLEDGE_SUCCESS,
    PURCHASE_ACKNOWLEDGE_FAILED,
}
