/*
 * Runs MainActivity's start-up path under Robolectric: first-run onboarding, the app-open counter,
 * the one-time flash-sale start, back handling from another tab, the review threshold, and the
 * notification permission. setUp turns on real view animations, starts TestSupport's server and
 * resets the store, so each test begins as a first run. startAfter instead writes a finished
 * onboarding and a number of earlier opens before launching. Stored values are read through
 * TestSupport.prefs with runBlocking. After each test, an empty edit is sent through the same
 * DataStore so that writes still queued by view models complete.
 */
package com.torterel.logomaker

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.torterel.logomaker.TestSupport.idle
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.prefs
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.utils.RemoteModel
import java.time.Duration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.torterel.logomaker.data.datastore.UserPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowView
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        // With real view animations on, screen changes such as onboarding's page change need the
        // clock to move.
        ShadowView.setUseRealViewAnimations(true)
        TestSupport.startServer()
        TestSupport.resetPrefs()
    }

    /**
     * DataStore runs an edit's transform in its caller's context (the view models' Main
     * dispatcher): let those finish before Robolectric drops this test's main looper, or the
     * JVM-wide DataStore waits for them forever.
     */
    @After
    fun finishPendingWrites() {
        // The private DataStore is read through reflection.
        val field = UserPreference::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val store = field.get(prefs()) as DataStore<Preferences>
        // DataStore runs edits one after another, so this empty edit completes only after every
        // earlier one has completed.
        val flushed = CoroutineScope(Dispatchers.IO).launch { store.edit { } }
        waitUntil { flushed.isCompleted }
    }

    /**
     * This reads the current app-open count once.
     */
    private fun openCount() = runBlocking { prefs().getAppOpenCountFlow().first() }

    private fun shownText(activity: MainActivity, text: String) =
        activity.window.decorView.let { root ->
            val found = ArrayList<View>()
            // The search matches views whose text contains the given string.
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            // Only visible views count.
            found.any { it.isShown }
        }

    /** A start after [opens] earlier ones, onboarding already finished; waits for Home. */
    private fun startAfter(opens: Int): ActivityScenario<MainActivity> {
        // The store is prepared before launch, so the start reads these values.
        runBlocking { prefs().saveOnboardFinished(); repeat(opens) { prefs().incrementAppOpenCount() } }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // If Home is never reached, the scenario is closed before the error is rethrown, so no
        // activity is left running.
        try {
            scenario.onActivity { waitUntil { navController(it).currentDestination?.id == R.id.home } }
        } catch (e: Throwable) {
            scenario.close()
            throw e
        }
        return scenario
    }

    @Test
    fun firstStartShowsOnboardingThenHomeAndLaterStartsGoStraightHome() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val bar = activity.findViewById<View>(R.id.bottomNavigationView)
                // The first start shows onboarding's first page.
                waitUntil { shownText(activity, "Describe your logo") }
                assertEquals(R.id.onboardFragment, navController(activity).currentDestination?.id)
                // The bottom bar is hidden during onboarding.
                assertEquals(View.GONE, bar.visibility)

                activity.findViewById<View>(R.id.next).performClick()
                // One second lets the page-change animation run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertTrue(shownText(activity, "Score and edit"))
                // The second page belongs to the same onboarding destination.
                assertEquals(R.id.onboardFragment, navController(activity).currentDestination?.id)

                activity.findViewById<View>(R.id.next).performClick()
                waitUntil { navController(activity).currentDestination?.id == R.id.home }
                // The bottom bar appears on Home.
                assertEquals(View.VISIBLE, bar.visibility)
                // Onboarding was popped: back leaves the app rather than returning to it.
                assertNull(navController(activity).previousBackStackEntry)
                // Finishing onboarding and counting the first open are both stored.
                waitUntil { runBlocking { prefs().onboardFinished.first() } && openCount() == 1 }
                // The first start also started the flash sale.
                waitUntil { runBlocking { prefs().isSaleEnable().first() } }
            }
        }
        // The end time is read after the first scenario has closed.
        val saleEnd = runBlocking { prefs().getGetSaleEndTime().first() }
        assertTrue(saleEnd > 0)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { navController(activity).currentDestination?.id == R.id.home }
                // The second start raises the count to 2.
                waitUntil { openCount() == 2 }
            }
        }
        // The sale is started once only: a later start keeps its end time.
        assertEquals(saleEnd, runBlocking { prefs().getGetSaleEndTime().first() })
    }

    @Test
    fun backFromAnotherTabReturnsHome() {
        startAfter(0).use { scenario ->
            scenario.onActivity { activity ->
                activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.template
                waitUntil { navController(activity).currentDestination?.id == R.id.template }
                // Back from the template tab goes to Home instead of closing the activity.
                activity.onBackPressedDispatcher.onBackPressed()
                waitUntil { navController(activity).currentDestination?.id == R.id.home }
                assertFalse(activity.isFinishing)
            }
        }
    }

    @Test
    fun reviewFiresAtTheOpenCountThresholdOnly() {
        // rate_app_count - 1 earlier opens plus this start reach the threshold exactly.
        startAfter(RemoteModel.rate_app_count - 1).use { scenario ->
            scenario.onActivity { waitUntil { it.inAppReviewLaunched } }
        }
        // The store is not reset between the two starts, so this start moves the count one past
        // the threshold. For example, with a threshold of 3, the count goes from 3 to 4.
        startAfter(0).use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { openCount() == RemoteModel.rate_app_count + 1 }
                idle()
                // No review is requested past the threshold.
                assertFalse(activity.inAppReviewLaunched)
            }
        }
    }

    @Test
    fun grantingNotificationsCreatesTheChannelAndSubscribesTheTopic() {
        // Unsubscribing first means the later check can only pass through a new subscription.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("events")
        startAfter(0).use { scenario ->
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertNotNull(request)
                // The start asked for exactly one permission: POST_NOTIFICATIONS.
                assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
                val app = ApplicationProvider.getApplicationContext<Application>()
                // The grant is also recorded on the application, so permission checks match the
                // result passed in below.
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                // The permission result is delivered by hand, using the request's own code.
                activity.onRequestPermissionsResult(
                    request.requestCode, request.requestedPermissions,
                    intArrayOf(PackageManager.PERMISSION_GRANTED)
                )
                idle()
                // Granting subscribes to the "events" topic.
                assertTrue("events" in FirebaseMessaging.getInstance().subscribedTopics)
                val channelId = activity.getString(R.string.notification_id)
                // The channel id comes from a string resource.
                assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(channelId))
                // A log line starting with "FCM token: " shows that a token was fetched.
                assertTrue(ShadowLog.getLogsForTag("FirebaseRemoteConfig").any { it.msg.startsWith("FCM token: ") })
            }
        }
    }
}
