/*
 * Drives MainActivity under Robolectric through the My design screen. Each test opens it from the
 * bottom bar, saves logos through the activity-scoped MyDesignViewModel, and checks what the
 * Recent and Favorite lists, their empty layouts, the option dialog and the detail screen show.
 * Every test starts through launch, which removes Home's shine animation listener and then hands
 * over to TestSupport.launchHome. The shown screen is read from the nav host's primary navigation
 * fragment, and the two tabs are looked up by the tag "f" plus their position. Steps that start
 * background work are followed by waitUntil polls rather than single checks.
 */
package com.torterel.logomaker

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torterel.logomaker.TestSupport.idle
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.screen.home.HomeFragment
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.my_design.MyDesignDetailFragment
import com.torterel.logomaker.screen.my_design.MyDesignFragment
import com.torterel.logomaker.screen.my_design.MyDesignViewModel
import com.torterel.logomaker.screen.my_design.tabs.FavoriteTab
import com.torterel.logomaker.screen.my_design.tabs.RecentTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyDesignTest {
    /** Home's shine animation restarts itself on each end, which keeps Robolectric's frames running for ever: its
     * listener is dropped once Home's view is made, so the shine runs once. */
    private fun launch(): ActivityScenario<MainActivity> {
        // The callback is registered on the application before the activity exists, so it is in
        // place when MainActivity's onActivityCreated runs.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // The true flag makes the fragment callbacks recursive, so HomeFragment is seen even
            // though it sits inside nested child fragment managers.
            override fun onActivityCreated(activity: Activity, state: Bundle?) =
                (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                        // When shine has no animation set, nothing is changed.
                        if (f is HomeFragment) f.binding.shine.animation?.setAnimationListener(null)
                    }
                }, true)
            // The other lifecycle hooks are not needed and do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // The caller owns the returned scenario and closes it with use.
        return TestSupport.launchHome()
    }

    /**
     * The activity's first fragment is taken as the holder of nav_host_fragment. The !! fails
     * while the nav host has no primary fragment yet.
     */
    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.fragments[0].childFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * This is null while the nav controller has no current destination.
     */
    private fun dest(activity: MainActivity) = navController(activity).currentDestination?.id

    /** Opens My design through its bottom-bar item and saves the given logos to Recent, one after another. */
    private fun openWithSaved(activity: MainActivity, vararg descriptions: String) {
        // Setting selectedItemId navigates the same way a tap on the bar item does.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mydesign
        // All three must hold: the destination, the My design fragment, and a Recent tab that
        // already has its view. Idling on each poll lets queued main-looper work run.
        waitUntil { idle(); dest(activity) == R.id.mydesign && current(activity) is MyDesignFragment && recent(activity)?.view != null }
        // The view model is scoped to the activity's ViewModelStore.
        val viewModel = ViewModelProvider(activity)[MyDesignViewModel::class.java]
        // The index goes into the date and time strings. For example, the second logo (i = 1) gets
        // the date and time that the first test expects on its top row.
        descriptions.forEachIndexed { i, text ->
            viewModel.insertLogoRecent("http://127.0.0.1:8765/none/$i.png", text, "0$i/05/2026", "1$i:30")
            // Each insert is waited for before the next one starts, so the save order, and with it
            // the newest-first order, is fixed.
            waitUntil { rows(recent(activity)!!.binding.recentRv).size == i + 1 }
        }
    }

    /**
     * This returns null until that tab's fragment has been added.
     */
    private fun tab(activity: MainActivity, position: Int): Fragment? =
        (current(activity) as MyDesignFragment).childFragmentManager.findFragmentByTag("f$position")

    /**
     * The nullable cast keeps a missing tab as null instead of throwing.
     */
    private fun recent(activity: MainActivity) = tab(activity, 0) as RecentTab?

    private fun favorite(activity: MainActivity): FavoriteTab {
        (current(activity) as MyDesignFragment).binding.tabLayout.getTabAt(1)!!.select()
        // Selecting the tab alone is not enough; this waits until the fragment tagged f1 exists
        // and has a view.
        waitUntil { idle(); tab(activity, 1)?.view != null }
        return tab(activity, 1) as FavoriteTab
    }

    private fun rows(rv: RecyclerView): List<View> {
        // Idling first lets pending adapter changes be laid out before the rows are read.
        idle()
        // Only positions that have a bound view holder are kept, so the result lists the laid-out
        // rows in adapter order.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The button is a view id inside the option dialog, such as R.id.cancel or R.id.delete.
     */
    private fun tapDialog(row: View, button: Int) {
        row.findViewById<View>(R.id.option).performClick()
        // Idling lets the dialog opened by the option click be shown, so getLatestDialog returns
        // that dialog.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /**
     * Clicking the row navigates to the detail screen. The method returns once that screen is the
     * primary fragment.
     */
    private fun openDetail(activity: MainActivity, row: View): MyDesignDetailFragment {
        row.performClick()
        waitUntil { current(activity) is MyDesignDetailFragment }
        return current(activity) as MyDesignDetailFragment
    }

    @Test
    fun recentShowsSavedLogosNewestFirstAndDeletesOnlyOnConfirm() {
        launch().use { scenario -> scenario.onActivity { activity ->
            openWithSaved(activity, "red lion", "blue owl")
            val rv = recent(activity)!!.binding.recentRv
            // The logo saved last, "blue owl", comes first.
            assertEquals(listOf("blue owl", "red lion"), rows(rv).map { text(it, R.id.description) })
            assertEquals(activity.getColor(R.color.black), rows(rv)[0].findViewById<TextView>(R.id.description).currentTextColor)
            // These strings are the ones openWithSaved builds for index 1, the newest logo.
            assertEquals(listOf("01/05/2026", "11:30"), rows(rv)[0].let { listOf(text(it, R.id.date), text(it, R.id.time)) })
            // The empty-state layout stays hidden while rows exist.
            assertEquals(View.GONE, recent(activity)!!.binding.noLogoLayout.visibility)

            // Cancel must leave both rows in place.
            tapDialog(rows(rv)[0], R.id.cancel)
            // Idling before the count means a delete would already have happened if cancel had
            // caused one.
            idle()
            assertEquals(2, rows(rv).size)
            // Delete removes the top row, leaving only the older logo.
            tapDialog(rows(rv)[0], R.id.delete)
            waitUntil { rows(rv).size == 1 }
            assertEquals("red lion", text(rows(rv)[0], R.id.description))
            tapDialog(rows(rv)[0], R.id.delete)
            // Deleting the last row brings back the empty-state layout.
            waitUntil { recent(activity)!!.binding.noLogoLayout.visibility == View.VISIBLE }
        } }
    }

    @Test
    fun likingRecentShowsItInFavouriteWhereItCanBeDeleted() {
        launch().use { scenario -> scenario.onActivity { activity ->
            openWithSaved(activity, "green tree")
            // Favorite starts empty because nothing has been liked yet.
            waitUntil { favorite(activity).binding.noLogoLayout.visibility == View.VISIBLE }
            (current(activity) as MyDesignFragment).binding.tabLayout.getTabAt(0)!!.select()
            // Idling after reselecting Recent lets its rows be laid out before one is clicked.
            idle()

            val detail = openDetail(activity, rows(recent(activity)!!.binding.recentRv)[0])
            assertEquals("green tree", detail.binding.description.text.toString())
            // its image can't be loaded: share has nothing to share and the screen stays
            detail.binding.upload.performClick()
            // The destination is unchanged, so the share tap did not leave the detail screen.
            assertEquals(R.id.myDesignDetailFragment, dest(activity))
            detail.binding.like.performClick()
            // After a like, the button is disabled.
            assertFalse(detail.binding.like.isEnabled)
            navController(activity).navigateUp()
            waitUntil { idle(); current(activity) is MyDesignFragment }

            // The Favorite tab is opened again after coming back, and its list is read fresh.
            val rv = favorite(activity).binding.favoriteRv
            waitUntil { rows(rv).size == 1 }
            assertEquals(View.GONE, favorite(activity).binding.noLogoLayout.visibility)
            val favDetail = openDetail(activity, rows(rv)[0])
            assertEquals("green tree", favDetail.binding.description.text.toString())
            // The logo's liked state carries over, so the like button is disabled on the
            // favourite's detail too.
            assertFalse(favDetail.binding.like.isEnabled)
            navController(activity).navigateUp()
            waitUntil { idle(); current(activity) is MyDesignFragment }

            tapDialog(rows(favorite(activity).binding.favoriteRv)[0], R.id.delete)
            waitUntil { favorite(activity).binding.noLogoLayout.visibility == View.VISIBLE }
            // Deleting from Favorite leaves Recent's single item untouched; the adapter count is
            // read directly.
            assertEquals(1, recent(activity)!!.binding.recentRv.adapter!!.itemCount)
        } }
    }

    @Test
    fun generateAgainRoutesWithSavedDescription() {
        launch().use { scenario -> scenario.onActivity { activity ->
            runBlocking { TestSupport.prefs().setSaleEnable(false) }
            openWithSaved(activity, "golden crown")
            val detail = openDetail(activity, rows(recent(activity)!!.binding.recentRv)[0])
            detail.binding.generateAgain.performClick()
            // The saved description reaches the activity-scoped LoadingViewModel as its prompt.
            assertEquals("golden crown", ViewModelProvider(activity)[LoadingViewModel::class.java].prompt)
            assertEquals(R.id.IAPFragment, dest(activity))
        } }
    }
}
