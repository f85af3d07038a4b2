package com.torterel.logomaker

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.torterel.logomaker.TestSupport.idle
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.prefs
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
import org.junit.Assert.assertNotEquals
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
    @Before
    fun setUp() = TestSupport.startServer()

    @After
    fun tearDown() { RemoteModel.not_show_iap_first = 1 }

    private fun current(activity: MainActivity): Fragment =
        TestSupport.idle().let { activity }.let { (it.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!! }

    private fun dest(activity: MainActivity) = navController(activity).currentDestination?.id

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Home with the sale in the given state (ending in endSeconds), the free count preset; Home's view re-made. */
    private fun home(sale: Boolean, endSeconds: Long = 120, freeCount: Int = 0, run: (MainActivity) -> Unit) {
        val scenario = TestSupport.launchHome()
        prefs {
            setSaleEnable(sale)
            setSaleEndTime(LocalDateTime.now().plusSeconds(endSeconds).dateTimeToInterval())
            repeat(freeCount) { incrementFreeGenerateCount() }
        }
        scenario.recreate()
        scenario.use {
            it.onActivity { activity ->
                homeSees(activity, sale)
                waitUntil { activity.iapviewModel.freeCount.value == freeCount }
                run(activity)
            }
        }
    }

    /** Waits until Home's view is (back) up and has read the sale flag. */
    private fun homeSees(activity: MainActivity, sale: Boolean = false) {
        val seen = HomeFragment::class.java.getDeclaredField("isFlashSaleEnable").apply { isAccessible = true }
        waitUntil { (current(activity) as? HomeFragment)?.let { it.view != null && seen.get(it) == sale } == true }
    }

    /**
     * DataStore runs an edit's transform in the caller's context, and the app's view-model edits
     * need the main looper: store access from the test runs off the main thread while it idles.
     */
    private fun <T> prefs(block: suspend UserPreference.() -> T): T {
        val result = AtomicReference<Result<T>>()
        Thread { result.set(runCatching { runBlocking { prefs().block() } }) }.start()
        waitUntil { result.get() != null }
        return result.get().getOrThrow()
    }

    @Test
    fun homeOpensRunningSaleByItselfOnceAtTheOpenCount() = home(sale = true, endSeconds = 600) { activity ->
        prefs { repeat(RemoteModel.flash_sale_open_count) { incrementAppOpenCount() } }
        waitUntil { activity.flashSaleviewModel.hasNavigatedToFlashSale.value }
        assertEquals(R.id.home, dest(activity))
        advance(RemoteModel.flash_sale_delay / 1000 + 1)
        assertEquals(R.id.flashSaleFragment, dest(activity))

        (current(activity) as FlashSaleFragment).binding.close.performClick()
        homeSees(activity, sale = true)
        advance(RemoteModel.flash_sale_delay / 1000 + 1)
        assertEquals(R.id.home, dest(activity))
    }
}
