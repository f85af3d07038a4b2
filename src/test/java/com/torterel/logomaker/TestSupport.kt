package com.torterel.logomaker

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torterel.logomaker.data.datastore.UserPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import stubserver.StubServer

/** What the tests share: the stub server, the main looper, a clean start of the app. */
object TestSupport {
    fun startServer() {
        if (!StubServer.isRunning()) StubServer.start(8765, "logomakerkey2026")
    }

    fun stopServer() = StubServer.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not reached in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    fun prefs() = UserPreference(ApplicationProvider.getApplicationContext())

    /** DataStore lives as long as the JVM: each test starts from empty preferences. */
    @Suppress("UNCHECKED_CAST")
    fun resetPrefs() = runBlocking {
        val field = UserPreference::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
        (field.get(prefs()) as DataStore<Preferences>).edit { it.clear() }
    }

    fun navController(activity: MainActivity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** A later start of the app: onboarding finished, [prepare] stored, MainActivity on Home. */
    fun launchHome(prepare: suspend UserPreference.() -> Unit = {}): ActivityScenario<MainActivity> {
        // Home's shine animation restarts when it ends: run view animations on the clock
        ShadowView.setUseRealViewAnimations(true)
        resetPrefs()
        runBlocking { prefs().apply { saveOnboardFinished(); prepare() } }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity -> waitUntil { navController(activity).currentDestination?.id == R.id.home } }
        return scenario
    }
}
