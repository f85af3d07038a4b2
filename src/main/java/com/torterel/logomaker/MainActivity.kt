/*
 * Hosts the app's single activity and connects Google Play billing to the screens' view models.
 * onCreate builds a BillingHelper for four subscription ids and starts remote config on the IO
 * dispatcher. BillingHelper then reports back through onBillingEvent, which fills one LiveData per
 * product and recomputes premium status from owned purchases. Screens pass TextViews to
 * updateSubscriptionDetailsOnUI or updateFlashSalePrice to show prices, and call makePurchase to
 * buy. The outcome of each purchase is then mapped to a paywall event name keyed by the IAP view
 * model's free count.
 */
package com.torterel.logomaker

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.torterel.logomaker.data.datastore.UserPreference
import com.torterel.logomaker.databinding.ActivityMainBinding
import com.torterel.logomaker.screen.flash_sale.FlashSaleViewModel
import com.torterel.logomaker.screen.home.HomeViewModel
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.template.TemplateViewModel
import com.torterel.logomaker.utils.CrashAnalytic
import com.torterel.logomaker.utils.RemoteHelper
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.dateTimeToInterval
import com.example.basemvvm.utils.billinghelper.BillingEvent
import com.example.basemvvm.utils.billinghelper.BillingHelper
import com.example.basemvvm.utils.billinghelper.BillingListener
import com.example.basemvvm.utils.billinghelper.getFormattedPrice
import com.google.android.gms.ads_2
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import java.time.LocalDateTime
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() , BillingListener{
    /**
     * These are scoped to this activity, so they survive configuration changes and are shared with
     * billing callbacks.
     */
    val iapviewModel: IAPViewmodel by viewModels()
    val flashSaleviewModel: FlashSaleViewModel by viewModels()
    val templateViewmodel: TemplateViewModel by viewModels()
    val homeViewModel : HomeViewModel by viewModels()


    /**
     * These are lateinit and set by Hilt injection, so reading one before injection throws.
     */
    @Inject
    lateinit var remoteHelper: RemoteHelper

    @Inject
    lateinit var userPreferences: UserPreference
    override fun onCreate(savedInstanceState: Bundle?) {

        // This is called before super.onCreate and setContentView, so no layout exists yet.
        ads_2.show(this)
        super.onCreate(savedInstanceState)


        val binding:ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view by the system bar sizes so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        // Change Status Bar Color
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)


        //Initialize billing helper
        billing = BillingHelper(
            context = this,
            productIds = listOf("weekly_sub", "yearly_sub", "year_byweek", "sale_yearly"),
            listener = this
        )
        // Remote config runs off the main thread, and lifecycleScope cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            remoteHelper.config()
        }
        // Taken on every creation: onDestroy reads it after the activity's view models are cleared,
        // when a recreated activity could no longer register a new one.
        flashSaleviewModel
        // First creation only: count the open, seed the template lists, start the sale on the first start.
        if (savedInstanceState == null) {
            homeViewModel.incrementAppOpenCount()
            templateViewmodel.loadTemplatesList()
            lifecycleScope.launch {
                if (flashSaleviewModel.getSaleEndTime().first() == 0L) {
                    flashSaleviewModel.setSaleEndTime(LocalDateTime.now().plusMinutes(RemoteModel.flash_sale_duration_minutes).dateTimeToInterval())
                    flashSaleviewModel.setSaleEnable(true)
                }
            }
        }

    }




    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in onCreate; nothing may use billing after this.
        billing.endClientConnection()
        flashSaleviewModel.resetNavigationFlag()

    }
    var hasNavigatedToIAP = false
    var generateClickCount = 0
    /**
     * Each LiveData holds the details for one product id. It stays unset until a details query
     * completes, and holds null if that id was not returned.
     */
    val productWeeklyDetailsLiveData by lazy { MutableLiveData<ProductDetails?>() }
    val productYearlyDetailsLiveData by lazy { MutableLiveData<ProductDetails?>() }
    val productYearbyWeekDetailsLiveData by lazy { MutableLiveData<ProductDetails?>() }
    val productSaleYearlyDetailsLiveData by lazy { MutableLiveData<ProductDetails?>() }
    /**
     * Starts false and stays false until owned purchases are queried or a purchase is
     * acknowledged.
     */
    val premiumStatusLiveData by lazy { MutableLiveData(false) }
    /**
     * Created in onCreate with the same four ids the getters below look up; any call made before
     * onCreate throws because the field is lateinit.
     */
    private lateinit var billing: BillingHelper
    var startEvaluate: (() -> Unit)? = null
    var onTabSelected: ((Int) -> Unit)? = null
    /**
     * A screen sets this; it runs only after an acknowledged purchase, never on failure.
     */
    var onPurchaseCompleted: (() -> Unit)? = null
    var launchReview = false
    var LaunchReviewNotify = true
    var inAppReviewLaunched = false


    /**
     * BillingHelper calls this for each billing result. postValue hands values to the main thread,
     * so the updates work whichever thread the callback runs on.
     */
    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?
    ) {
        Log.d("BillingHelper", "Event $event")
        Log.d("BillingHelper", "Message: ${message ?: "unknown"}")
        Log.d("BillingHelper", "Response code: $responseCode")
        when (event) {
            // All four products are posted together. An id missing from the query posts null, and
            // the observers below skip null.
            BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE -> {
                productWeeklyDetailsLiveData.postValue(getWeeklyProductDetails())
                productYearlyDetailsLiveData.postValue(getYearlyProductDetails())
                productYearbyWeekDetailsLiveData.postValue(getYearByWeekProductDetails())
                productSaleYearlyDetailsLiveData.postValue(getSaleYearlyProductDetails())
            }
            // On success this logs the paywall event name, recomputes premium status, turns the
            // flash sale off and then notifies the screen.
            BillingEvent.PURCHASE_ACKNOWLEDGE_SUCCESS -> {
                    getEventPurchaseSucess()
                val hasPurchase = hasPremiumAccess()
                flashSaleviewModel.setSaleEnable(false)
                premiumStatusLiveData.postValue(hasPurchase)
                onPurchaseCompleted?.invoke()

            }

            // On failure the flash sale is left unchanged and no completion callback runs.
            BillingEvent.PURCHASE_ACKNOWLEDGE_FAILED -> {
                getEventPurchaseFail()
                val hasPurchase = hasPremiumAccess()
                premiumStatusLiveData.postValue(hasPurchase)

            }

            BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE -> {
                val hasPurchase = hasPremiumAccess()
                // The sale is disabled whether or not the user holds a subscription.
                flashSaleviewModel.setSaleEnable(false)
                Log.d("BillingHelper", "[QUERY_OWNED_PURCHASES_COMPLETE] PRO STATUS: $hasPurchase")
                premiumStatusLiveData.postValue(hasPurchase)

            }

            BillingEvent.QUERY_OWNED_PURCHASES_FAILED -> {
                // Besides logging, hasPremiumAccess still updates premiumStatusLiveData and the
                // IAP view model as a side effect.
                Log.d("BillingHelper", "[QUERY_OWNED_PURCHASES_FAILED] PRO STATUS: ${hasPremiumAccess()}")

            }

            else -> Unit
        }




    }

    /**
     * Each getter reads the cached details for one id; the ids must match the productIds list
     * passed to BillingHelper.
     */
    private fun getWeeklyProductDetails(): ProductDetails? =
        billing.getProductDetails("weekly_sub")

    private fun getYearlyProductDetails(): ProductDetails? =
        billing.getProductDetails("yearly_sub")

    private fun getYearByWeekProductDetails(): ProductDetails? =
        billing.getProductDetails("year_byweek")

    private fun getSaleYearlyProductDetails(): ProductDetails? =
        billing.getProductDetails("sale_yearly")


    /**
     * The result is not returned here; it arrives later as a PURCHASE_ACKNOWLEDGE event in
     * onBillingEvent.
     */
    fun makePurchase(product_name: String) {
        billing.launchPurchaseFlow(this@MainActivity, product_name)

    }

    private fun hasPremiumAccess(): Boolean {
        // Only these three ids grant premium; owning only year_byweek gives false.
        val hasPremium = billing.isPurchasedAnyOf(
            "weekly_sub",
            "yearly_sub",
            "sale_yearly"
        )
        // Sets the value directly and also informs the IAP view model, so callers that post the
        // result again deliver it twice.
        premiumStatusLiveData.value = hasPremium
        iapviewModel.setPremiumUser(isPremium = hasPremium)

        return hasPremium
    }

    /**
     * Each call adds new observers tied to this activity's lifecycle, so calling it twice updates
     * the same views twice.
     */
    fun updateSubscriptionDetailsOnUI(
        weekPriceTv: TextView,
        weekPriceTv2: TextView,
        monthPriceTv: TextView,
        yearbyweekPriceTv: TextView,
    ) {
        this.productWeeklyDetailsLiveData.observe(this@MainActivity) { weeklyDetails ->
            if (weeklyDetails != null)  {
                val weeklyPrice = weeklyDetails.getFormattedPrice()
                // If getFormattedPrice gives "$4.99", the first view reads "$4.99/ week" and the
                // second "($4.99/Week)".
                weekPriceTv.text = "$weeklyPrice"+"/ "+ "week"
                weekPriceTv2.text = "("+"$weeklyPrice/Week)"
            }

        }

        this.productYearlyDetailsLiveData.observe(this@MainActivity) { yearlyDetails ->
            if (yearlyDetails != null) {
                // The yearly price goes into monthPriceTv; for example "$29.99" becomes "$29.99/
                // year".
                val yearlyPrice = yearlyDetails.getFormattedPrice()
                monthPriceTv.text = "$yearlyPrice"+"/ "+ "year"
            }

        }

        this.productYearbyWeekDetailsLiveData.observe(this@MainActivity) { yearByWeekDetails ->
            if (yearByWeekDetails != null) {
                val yearByWeekPrice = yearByWeekDetails.getFormattedPrice()
                yearbyweekPriceTv.text = "("+"$yearByWeekPrice/Week)"
            }
        }
    }

    fun updateFlashSalePrice(
        flashSalePriceTv: TextView ,
    ) {
        // A null value is skipped, so the view keeps its layout text until details arrive.
        productSaleYearlyDetailsLiveData.observe(this@MainActivity) { flashSaleYearlyDetails ->
            if (flashSaleYearlyDetails != null) {
                val saleYearlyPrice = flashSaleYearlyDetails.getFormattedPrice()
                // The price is the format argument of the offer_flashsale string resource.
                flashSalePriceTv.text = getString(R.string.offer_flashsale , saleYearlyPrice)
            }

        }
    }

   private fun getEventPurchaseSucess() {

        // Purchases come back asynchronously, and only the first product id of each purchase is
        // checked.
        billing.getPurchases { purchases ->

            purchases?.forEach { purchase ->

                val purchasedProduct = purchase.skus.firstOrNull()

                // The paywall variant in the event name follows the current free count
                val purchaseSuccessfulCase: String? = when (purchasedProduct) {

                    "weekly_sub" -> {
                        // A free count of 0 maps to paywall1, 1 or 2 to paywall2, and any other
                        // value, such as 3, to paywall3. For example, a count of 2 with yearly_sub
                        // gives bf_paywall2_year_purchase_success.
                        when (iapviewModel.freeCount.value) {
                            0 -> "bf_paywall1_week_purchase_success"
                            in 1..2 -> "bf_paywall2_week_purchase_success"
                            else -> "bf_paywall3_week_purchase_success"
                        }
                    }

                    "yearly_sub" -> {
                        when (iapviewModel.freeCount.value) {
                            0 -> "bf_paywall1_year_purchase_success"
                            in 1..2 -> "bf_paywall2_year_purchase_success"
                            else -> "bf_paywall3_year_purchase_success"
                        }
                    }

                    else -> null
                }

                // The success name is only logged; year_byweek and sale_yearly yield null and log
                // nothing.
                purchaseSuccessfulCase?.let {
                    Log.d("BillingHelper", it)
                }
            }
        }

    }


    private fun getEventPurchaseFail(){

        // Names are built from whatever purchases getPurchases returns at this moment, using the
        // same free count mapping as the success path.
        billing.getPurchases { purchases ->

            purchases?.forEach { purchase ->

                val purchasedProduct = purchase.skus.firstOrNull()
                Log.d("BillingHelper", "User purchased: $purchasedProduct")
                val purchaseFailedCase: String? = when (purchasedProduct) {
                    "weekly_sub" -> {
                        when (iapviewModel.freeCount.value) {
                            0 -> "bf_paywall1_week_purchase_failure"
                            in 1..2 -> "bf_paywall2_week_purchase_failure"
                            else -> "bf_paywall3_week_purchase_failure"
                        }
                    }

                    "yearly_sub" -> {
                        when (iapviewModel.freeCount.value) {
                            0 -> "bf_paywall1_year_purchase_failure"
                            in 1..2 -> "bf_paywall2_year_purchase_failure"
                            else -> "bf_paywall3_year_purchase_failure"
                        }
                    }

                    else -> null
                }

                purchaseFailedCase?.let {
                    // Unlike the success path, the failure name is passed to
                    // CrashAnalytic.logEvent.
                    CrashAnalytic.logEvent(it)
                }
            }
        }
    }

    fun initFireBaseMessaging () {
        // Subscribes this device to the "events" topic; the Toast only reports whether the
        // subscription task succeeded.
        Firebase.messaging.subscribeToTopic("events")
            .addOnCompleteListener { task ->
                val msg = if (!task.isSuccessful) "Subscribe failed" else "Subscribed"
                Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
            }
    }

}
