/*
 * Checks MainActivity's paid flows under Robolectric: the paywall, the flash-sale screen and its
 * countdown, the free-generation path, and the in-app review prompt. Tests start from
 * TestSupport.launchHome with the sale flag and end time written to the store first. homeSees then
 * waits until HomeFragment's private isFlashSaleEnable field holds the expected value. Time is
 * moved by idling the main looper for whole seconds, so countdowns and delayed navigation run
 * without real waiting. Purchases are fed into MainActivity's private BillingHelper, and requested
 * product ids are read back from that helper's log tag.
 */
package com.torterel.logomaker

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.basemvvm.utils.billinghelper.BillingHelper
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.data.datastore.UserPreference
import com.torterel.logomaker.screen.flash_sale.FlashSaleFragment
import com.torterel.logomaker.screen.home.HomeFragment
import com.torterel.logomaker.screen.iap.IAPFragment
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.dateTimeToInterval
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * Each test starts TestSupport's server before it runs.
     */
    @Before
    fun setUp() = TestSupport.startServer()

    /**
     * RemoteModel's value lasts beyond a single test, so the value that one test sets to 0 is put
     * back here.
     */
    @After
    fun tearDown() { RemoteModel.not_show_iap_first = 1 }

    /**
     * Unlike the version in MyDesignTest, this one returns null instead of throwing, so it can be
     * polled.
     */
    private fun current(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Waits until the screen of type T is shown with its view. */
    private inline fun <reified T : Fragment> screen(activity: MainActivity): T {
        // The safe cast makes any other screen count as not shown yet.
        waitUntil { (current(activity) as? T)?.view != null }
        return current(activity) as T
    }

    private fun dest(activity: MainActivity) = navController(activity).currentDestination?.id

    /**
     * This runs every main-looper task that falls due within the given number of seconds.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Home with the sale flag set and the sale ending in endSeconds, both stored before the start. */
    private fun home(sale: Boolean, endSeconds: Long = 600, run: (MainActivity) -> Unit) {
        // The block edits the store before the activity starts, so Home reads these values on its
        // first load.
        TestSupport.launchHome {
            // The end is now plus endSeconds. A negative value puts the end in the past.
            setSaleEndTime(LocalDateTime.now().plusSeconds(endSeconds).dateTimeToInterval())
            setSaleEnable(sale)
        }.use { it.onActivity { activity -> homeSees(activity, sale); run(activity) } }
    }

    /** Lets the clock run until the sale screen has closed itself and Home is back without a sale. */
    private fun saleClosesItself(activity: MainActivity) {
        // The clock moves one second per poll until Home is the destination again.
        waitUntil { advance(1); dest(activity) == R.id.home }
        homeSees(activity, sale = false)
        // The sale has ended in the store too, not only on screen.
        assertFalse(prefs { isSaleEnable().first() })
    }

    /** Waits until Home's view is (back) up and has read the sale flag. */
    private fun homeSees(activity: MainActivity, sale: Boolean = false) {
        // The private field is read through reflection.
        val seen = HomeFragment::class.java.getDeclaredField("isFlashSaleEnable").apply { isAccessible = true }
        // The == true check turns "Home is not the current screen" (null) into false.
        waitUntil { (current(activity) as? HomeFragment)?.let { it.view != null && seen.get(it) == sale } == true }
    }

    /**
     * DataStore runs an edit's transform in the caller's context, and the app's view-model edits
     * need the main looper: store access from the test runs off the main thread while it idles.
     */
    private fun <T> prefs(block: suspend UserPreference.() -> T): T {
        // A null value means the background thread has not finished yet.
        val result = AtomicReference<Result<T>>()
        // runCatching carries a failure of the block back to the test thread.
        Thread { result.set(runCatching { runBlocking { TestSupport.prefs().block() } }) }.start()
        waitUntil { result.get() != null }
        // getOrThrow rethrows, on the test thread, any failure caught on the background thread.
        return result.get().getOrThrow()
    }

    /** The minutes and seconds the sale screen's four digits show, in seconds. */
    private fun shownSeconds(sale: FlashSaleFragment) = sale.binding.run { listOf(num1, num2, num3, num4).joinToString("") { it.text } }
        .let { it.substring(0, 2).toInt() * 60 + it.substring(2).toInt() }

    /** The purchase the store would hand back; the one place where a user becomes paid. */
    private fun completePurchase(activity: MainActivity, productId: String) {
        // The private billing field is read through reflection, so the purchase goes through the
        // same listener the activity uses.
        val billing = MainActivity::class.java.getDeclaredField("billing").apply { isAccessible = true }
        // The product id decides which product is reported bought, and the token is built from it.
        val json = """{"productId":"$productId","purchaseToken":"token-$productId","purchaseState":1,"acknowledged":true}"""
        (billing.get(activity) as BillingHelper).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "")),
        )
    }

    /** The product ids the purchase flow was asked for; without a store each one is refused. */
    private fun askedProducts() = ShadowLog.getLogsForTag("BillingHelper")
        .mapNotNull { Regex("Product (\\w+) is not available").find(it.msg)?.groupValues?.get(1) }

    @Test
    fun proButtonOpensPaywallWhosePlanChoiceDecidesThePurchaseAndLeavesTheUserUnpaid() = home(sale = false) { activity ->
        (current(activity) as HomeFragment).binding.iap.performClick()
        val iap = screen<IAPFragment>(activity)
        assertEquals(R.id.IAPFragment, dest(activity))
        // The yearly plan is selected when the paywall opens.
        assertEquals(true to false, iap.binding.yearSelected to iap.binding.weekSelected)
        // The first buy happens with the yearly plan and the second with the weekly plan. This
        // order gives the product list asserted below.
        iap.binding.buy.performClick()
        iap.binding.weekPlan.performClick()
        assertEquals(false to true, iap.binding.yearSelected to iap.binding.weekSelected)
        iap.binding.buy.performClick()
        waitUntil { askedProducts().size == 2 }
        assertEquals(listOf("yearly_sub", "weekly_sub"), askedProducts())
        // No store is present, so both requests are refused and the user stays unpaid.
        assertFalse(activity.iapviewModel.isPremium.value!!)
        // With no store details, the weekly price text is "-".
        assertEquals("-", iap.binding.weekPriceTv.text.toString())

        iap.binding.close.performClick()
        // Close goes back to Home.
        assertEquals(R.id.home, dest(activity))
    }

    @Test
    fun purchaseCompletedOnPopupPaywallMakesPremiumAndGoesBack() = home(sale = false) { activity ->
        (current(activity) as HomeFragment).binding.iap.performClick()
        screen<IAPFragment>(activity)
        completePurchase(activity, "yearly_sub")
        // The paywall leaves by itself once the purchase comes in.
        waitUntil { dest(activity) == R.id.home }
        assertTrue(activity.iapviewModel.isPremium.value!!)
        // Both the view model and the activity's LiveData report premium.
        assertEquals(true, activity.premiumStatusLiveData.value)
    }

    @Test
    fun continueFreeCountsOneFreeGenerationAndGoesToLoading() = home(sale = false) { activity ->
        RemoteModel.not_show_iap_first = 0
        val home = current(activity) as HomeFragment
        home.binding.description.setText("blue fox")
        home.binding.generate.performClick()
        val iap = screen<IAPFragment>(activity)
        iap.binding.continueFree.performClick()
        // Continue free goes straight to the loading screen.
        assertEquals(R.id.loadingFragment, dest(activity))
        waitUntil { activity.iapviewModel.freeCount.value == 1 }
        // The count is stored as well as held in the view model.
        assertEquals(1, prefs { getFreeGenerateCount().first() })
    }

    @Test
    fun proButtonOpensRunningSaleWhoseCountdownMovesAndEndsTheSaleForGood() = home(sale = true, endSeconds = 120) { activity ->
        (current(activity) as HomeFragment).binding.iap.performClick()
        val sale = screen<FlashSaleFragment>(activity)
        assertEquals(R.id.flashSaleFragment, dest(activity))
        // The digits start blank, so the test waits until the timer has written a non-zero value.
        waitUntil { sale.binding.num1.text.isNotEmpty() && shownSeconds(sale) > 0 }
        val first = shownSeconds(sale)
        // The range allows for time that passed between the start and the first value shown.
        assertTrue("$first", first in 100..120)
        advance(10)
        // After 10 seconds the value must have dropped by 9 to 11. For example, 115 must become a
        // value from 104 to 106.
        assertTrue("${shownSeconds(sale)} after $first", shownSeconds(sale) in first - 11..first - 9)
        sale.binding.buy.performClick()
        waitUntil { askedProducts().contains("sale_yearly") }

        // Moving 120 seconds puts the clock past the sale end, which was set 120 seconds after the
        // start.
        advance(120)
        saleClosesItself(activity)
        (current(activity) as HomeFragment).binding.iap.performClick()
        // Once the sale is over, the pro button opens the regular paywall.
        assertEquals(R.id.IAPFragment, dest(activity))
    }

    @Test
    fun saleCountdownGoesOnWhenTheAppComesBack() {
        TestSupport.launchHome {
            setSaleEndTime(LocalDateTime.now().plusSeconds(120).dateTimeToInterval())
            setSaleEnable(true)
        }.use { scenario ->
            lateinit var sale: FlashSaleFragment
            scenario.onActivity { activity ->
                homeSees(activity, sale = true)
                (current(activity) as HomeFragment).binding.iap.performClick()
                // The type argument is inferred from the lateinit variable.
                sale = screen(activity)
                waitUntil { sale.binding.num1.text.isNotEmpty() }
            }
            // Going down to CREATED and back to RESUMED stops and restarts the activity, as when
            // the app goes to the background and returns.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity {
                val first = shownSeconds(sale)
                advance(10)
                // The countdown keeps moving at one step per second after the restart.
                assertTrue("${shownSeconds(sale)} after $first", shownSeconds(sale) in first - 11..first - 9)
            }
        }
    }

    @Test
    fun expiredSaleClosesAtOnce() = home(sale = true, endSeconds = -5) { activity ->
        (current(activity) as HomeFragment).binding.iap.performClick()
        // With the end 5 seconds in the past, the sale screen closes on its own.
        screen<FlashSaleFragment>(activity)
        saleClosesItself(activity)
    }

    @Test
    fun homeOpensRunningSaleByItselfOnceAtTheOpenCount() = home(sale = true) { activity ->
        prefs { repeat(RemoteModel.flash_sale_open_count) { incrementAppOpenCount() } }
        // The view model's flag turns true before the navigation actually happens.
        waitUntil { activity.flashSaleviewModel.hasNavigatedToFlashSale.value }
        assertEquals(R.id.home, dest(activity))
        // The delay is in milliseconds and the step is in whole seconds, so one extra second makes
        // sure the delay has passed. For example, a 3000 ms delay gives 4 seconds.
        advance(RemoteModel.flash_sale_delay / 1000 + 1)
        assertEquals(R.id.flashSaleFragment, dest(activity))

        screen<FlashSaleFragment>(activity).binding.close.performClick()
        // Home is back with the sale still on.
        homeSees(activity, sale = true)
        advance(RemoteModel.flash_sale_delay / 1000 + 1)
        // The sale does not open by itself a second time.
        assertEquals(R.id.home, dest(activity))
    }

    @Test
    fun leavingHomeBeforeTheSaleOpensKeepsItAway() = home(sale = true) { activity ->
        prefs { repeat(RemoteModel.flash_sale_open_count) { incrementAppOpenCount() } }
        waitUntil { activity.flashSaleviewModel.hasNavigatedToFlashSale.value }
        // Switching to the template tab before the delay ends means the delayed navigation must
        // not happen.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.template
        waitUntil { dest(activity) == R.id.template }
        advance(RemoteModel.flash_sale_delay / 1000 + 1)
        assertEquals(R.id.template, dest(activity))
    }

    @Test
    fun reviewIsAskedOnceWhenHomeIsShownAgain() = home(sale = false) { activity ->
        fun reviews() = ShadowLog.getLogsForTag("InAppReview").size
        // granted: Home asks for no permission, whose answer would ask for a review too
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs { repeat(RemoteModel.rate_app_count - 1) { incrementAppOpenCount() } }   // the start counted one
        // Reaching the threshold produces the first InAppReview log entry.
        waitUntil { reviews() >= 1 }
        // Home is shown again twice, each time by opening and closing the paywall.
        repeat(2) {
            (current(activity) as HomeFragment).binding.iap.performClick()
            screen<IAPFragment>(activity).binding.close.performClick()
            homeSees(activity)
        }
        prefs { setSaleEnable(true) }   // every live collector of Home's flows runs again
        // Real time lets work that runs off the main looper finish before the looper is advanced.
        Thread.sleep(500)
        advance(1)
        // The review was still asked for only once.
        assertEquals(1, reviews())
    }
}
