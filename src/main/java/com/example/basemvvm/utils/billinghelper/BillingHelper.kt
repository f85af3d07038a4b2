/*
 * Wraps the Play Billing client for a fixed list of subscription ids. It connects on creation; once
 * connected it loads the products' details and the user's owned purchases, and it acknowledges
 * bought subscriptions. Every result goes to the listener on the main thread. Only purchases the
 * store reports as bought count for isPurchasedAnyOf.
 */
package com.example.basemvvm.utils.billinghelper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each instance opens its own client connection in init and keeps it until endClientConnection. It
 * is also the client's purchase listener, so the results of launchPurchaseFlow come back through
 * onPurchasesUpdated.
 */
class BillingHelper(
    context: Context,
    private val productIds: List<String>,
    private val listener: BillingListener,
) : PurchasesUpdatedListener {

    /**
     * Every listener event and every getPurchases result is posted through this handler, so
     * callers receive them on the main thread whatever thread the store's callback used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Filled only by a successful details query and keyed by product id. An id the store did not
     * return stays absent, so getProductDetails returns null for it and launchPurchaseFlow reports
     * PURCHASE_FAILED.
     */
    private val productDetails = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Holds only PURCHASED subscriptions. Store callbacks write it and isPurchasedAnyOf reads it.
     */
    private val ownedPurchases = CopyOnWriteArrayList<Purchase>()
    /**
     * Checked inside each posted notify block rather than before posting, so events already queued
     * when endClientConnection runs are dropped too.
     */
    @Volatile
    private var ended = false

    /**
     * Built from the application context, so the helper keeps no reference to an Activity.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Runs after the property initializers above, which it needs: the client, the handler and both
     * collections must exist before any callback can fire.
     */
    init {
        startConnection()
    }

    private fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both queries start together and finish independently, so the listener may
                // receive their COMPLETE or FAILED events in either order.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                    queryOwnedPurchases()
                } else {
                    notify(BillingEvent.BILLING_SETUP_FAILED, billingResult.debugMessage, billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                notify(BillingEvent.BILLING_SETUP_FAILED, "Billing service disconnected", null)
            }
        })
    }

    private fun queryProductDetails() {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Every returned product is stored before COMPLETE is posted, so a listener
                // reacting to that event can already read getProductDetails.
                detailsList.forEach { productDetails[it.productId] = it }
                notify(BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE, billingResult.debugMessage, billingResult.responseCode)
            } else {
                notify(BillingEvent.QUERY_PRODUCT_DETAILS_FAILED, billingResult.debugMessage, billingResult.responseCode)
            }
        }
    }

    private fun queryOwnedPurchases() {
        queryPurchases { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The list is replaced, not merged, and purchases in any state other than
                // PURCHASED, such as pending ones, are left out.
                ownedPurchases.clear()
                ownedPurchases.addAll(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                // These purchases are already in the list. Acknowledging them posts no event, and
                // a success replaces the entry with the same token through addOwned, so no
                // duplicate appears.
                ownedPurchases.filter { !it.isAcknowledged }.forEach { acknowledge(it, report = false) }
                notify(BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE, billingResult.debugMessage, billingResult.responseCode)
            } else {
                notify(BillingEvent.QUERY_OWNED_PURCHASES_FAILED, billingResult.debugMessage, billingResult.responseCode)
            }
        }
    }

    private fun queryPurchases(callback: (BillingResult, List<Purchase>) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases -> callback(billingResult, purchases) }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed purchase arrives with a non-OK code, and a null list is handled
        // the same way. Each becomes one PURCHASE_FAILED event.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            notify(BillingEvent.PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
            return
        }
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            if (purchase.isAcknowledged) {
                addOwned(purchase)
                notify(BillingEvent.PURCHASE_ACKNOWLEDGE_SUCCESS, null, billingResult.responseCode)
            } else {
                acknowledge(purchase, report = true)
            }
        }
    }

    private fun acknowledge(purchase: Purchase, report: Boolean) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            // Only a successful acknowledgement records the purchase, so after a failed one from
            // onPurchasesUpdated, isPurchasedAnyOf does not count it.
            if (ok) addOwned(purchase)
            // report is false for the startup refresh, whose purchases are already listed, and
            // true for new purchases.
            if (report) {
                notify(
                    if (ok) BillingEvent.PURCHASE_ACKNOWLEDGE_SUCCESS else BillingEvent.PURCHASE_ACKNOWLEDGE_FAILED,
                    billingResult.debugMessage,
                    billingResult.responseCode
                )
            }
        }
    }

    private fun addOwned(purchase: Purchase) {
        // Replaces any entry with the same purchase token. For example, with [A(t1), B(t2)] and a
        // new A'(t1), the list becomes [B(t2), A'(t1)].
        ownedPurchases.removeAll { it.purchaseToken == purchase.purchaseToken }
        ownedPurchases.add(purchase)
    }

    private fun notify(event: BillingEvent, message: String?, responseCode: Int?) {
        mainHandler.post {
            if (!ended) listener.onBillingEvent(event, message, responseCode)
        }
    }

    fun endClientConnection() {
        ended = true
        billingClient.endConnection()
    }

    fun getProductDetails(productId: String): ProductDetails? = productDetails[productId]

    /**
     * Uses the subscription's first offer. With no loaded details or no offer, it posts
     * PURCHASE_FAILED with a null code and does not open the store. An OK launch result only means
     * the store screen opened; the outcome arrives later in onPurchasesUpdated.
     */
    fun launchPurchaseFlow(activity: Activity, productId: String) {
        val details = productDetails[productId]
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (details == null || offerToken == null) {
            notify(BillingEvent.PURCHASE_FAILED, "Product $productId is not available", null)
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        val billingResult = billingClient.launchBillingFlow(activity, params)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            notify(BillingEvent.PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
        }
    }

    /**
     * True when any owned purchase lists any of the given ids. With an owned purchase for
     * ["weekly"], isPurchasedAnyOf("monthly", "weekly") is true, and a call with no ids is false.
     */
    fun isPurchasedAnyOf(vararg productIds: String): Boolean =
        ownedPurchases.any { purchase -> purchase.products.any { it in productIds } }

    /**
     * Asks the store for the user's subscriptions; the callback runs on the main thread with the
     * list, or with null when the store could not answer.
     */
    fun getPurchases(callback: (List<Purchase>?) -> Unit) {
        // Reads the store directly and leaves ownedPurchases untouched. The list is not filtered
        // by state, and the result is posted without the ended check, so the callback still runs
        // after endClientConnection.
        queryPurchases { billingResult, purchases ->
            val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else null
            mainHandler.post { callback(result) }
        }
    }
}

/**
 * The price of the subscription's first offer, as its first pricing phase shows it, e.g. "$4.99".
 */
fun ProductDetails.getFormattedPrice(): String =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
