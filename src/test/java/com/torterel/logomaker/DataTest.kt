/*
 * Checks the data layer under Robolectric, one test per piece: preference flows, the Room-backed
 * LogoRepository, the data-bound style item layout, and BillingHelper with no store to connect to.
 * Every test builds its own objects from the shared application context, and each read of a flow
 * takes only its first value. The preference test resets stored values first, and the database
 * test closes its in-memory database when done.
 */
package com.torterel.logomaker

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.example.basemvvm.utils.billinghelper.BillingEvent
import com.example.basemvvm.utils.billinghelper.BillingHelper
import com.example.basemvvm.utils.billinghelper.BillingListener
import com.torterel.logomaker.data.dao.LogoDatabase
import com.torterel.logomaker.data.dao.LogoRepository
import com.torterel.logomaker.databinding.ItemStyleLogoBinding
import com.torterel.logomaker.model.local.LogoRecent
import com.torterel.logomaker.model.local.StyleLogo
import com.torterel.logomaker.model.local.TemplateLogo
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * Application context from Robolectric, shared by the Room, inflation and billing tests.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun preferencesKeepCountsFlagsAndLists() = runBlocking {
        // The reset comes first so the zero counts and false flags asserted below hold whatever an
        // earlier test stored.
        TestSupport.resetPrefs()
        val pref = TestSupport.prefs()
        assertEquals(0, pref.getAppOpenCountFlow().first())
        // Each increment adds one, so two calls from zero read back 2.
        pref.incrementAppOpenCount(); pref.incrementAppOpenCount()
        assertEquals(2, pref.getAppOpenCountFlow().first())
        pref.incrementFreeGenerateCount()
        assertEquals(1, pref.getFreeGenerateCount().first())
        assertFalse(pref.isSaleEnable().first())
        pref.setSaleEnable(true); pref.setSaleEndTime(1234L)
        assertTrue(pref.isSaleEnable().first())
        assertEquals(1234L, pref.getGetSaleEndTime().first())
        assertFalse(pref.onboardFinished.first())
        pref.saveOnboardFinished()
        assertTrue(pref.onboardFinished.first())
        // nothing stored: the built-in list; stored: the stored one
        assertEquals(TemplateImages.nba_list, pref.getNBAList().first())
        // Only the company list is saved; the esport list, never saved, still returns the built-in
        // one.
        val saved = listOf(TemplateLogo(R.drawable.liked_icon, "Saved"))
        pref.saveCompayList(saved)
        assertEquals(saved, pref.getCompanyList().first())
        assertEquals(TemplateImages.esport_list, pref.getEsportList().first())
    }

    @Test
    fun repositoryReturnsIdsAndFlowsFollowInsertsAndDeletes() = runBlocking {
        // Robolectric runs the test body on the main thread, so Room's main-thread check is turned
        // off for these direct repository calls.
        val db = Room.inMemoryDatabaseBuilder(context, LogoDatabase::class.java).allowMainThreadQueries().build()
        val repository = LogoRepository(db.logoDao())
        // Both rows pass id 0; the ids that come back are expected to be consecutive, and the list
        // is expected to hold the newest row first.
        val first = repository.insertAndGetIdLogoRecent(LogoRecent(0, "u1", "one", "d", "t"))
        val second = repository.insertAndGetIdLogoRecent(LogoRecent(0, "u2", "two", "d", "t"))
        assertEquals(first + 1, second)
        assertEquals(listOf("two", "one"), repository.getAllLogoRecent().first().map { it.describe })
        // The row is rebuilt with the second insert's returned id, so only "two" goes and "one"
        // stays.
        repository.deleteLogoRecent(LogoRecent(second.toInt(), "u2", "two", "d", "t"))
        assertEquals(listOf("one"), repository.getAllLogoRecent().first().map { it.describe })
        db.close()
    }

    @Test
    fun dataBindingLayoutShowsItsVariable() {
        // Inflated with the app theme applied, outside any activity.
        val binding: ItemStyleLogoBinding =
            DataBindingUtil.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_LogoMaker)), R.layout.item_style_logo, null, false)
        binding.style = StyleLogo("Vintage", R.drawable.liked_icon)
        // Binding changes are applied lazily; this call forces the style's name into the views
        // before they are read.
        binding.executePendingBindings()
        assertTrue(texts(binding.root).contains("Vintage"))
    }

    @Test
    fun billingWithoutStoreReportsUnavailableAndOwnsNothing() {
        val events = mutableListOf<Pair<BillingEvent, Int?>>()
        // Nothing but construction happens before the wait, so the first event comes from the
        // helper's own setup.
        val helper = BillingHelper(context = context, productIds = listOf("weekly_sub"), listener = object : BillingListener {
            override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?) {
                events += event to responseCode
            }
        })
        // Robolectric has no Play billing service, so the first event is expected to be a setup
        // failure with BILLING_UNAVAILABLE.
        TestSupport.waitUntil { events.isNotEmpty() }
        assertEquals(BillingEvent.BILLING_SETUP_FAILED to BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, events.first())
        assertFalse(helper.isPurchasedAnyOf("weekly_sub", "yearly_sub", "sale_yearly"))
        helper.endClientConnection()
    }

    /**
     * Collects the text of every TextView, subclasses included, depth-first in child order; other
     * leaf views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
