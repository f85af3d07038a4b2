/*
 * The README's start command (not part of the test run): starts the stub API server, launches
 * MainActivity under Robolectric on a first run, prints what the screen shows and saves a PNG of
 * it, then finishes onboarding and does the same for Home.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.torterel.logomaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** With frames paused, each step of the clock draws one frame (Home's shine animation never ends). */
    private fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun show(activity: MainActivity, name: String) {
        frames(60)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN $name (${file.path}):")
        texts(root).forEach { println("  $it") }
    }

    @Test
    fun start() {
        TestSupport.startServer()
        TestSupport.resetPrefs()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ShadowChoreographer.setPaused(true)
                show(activity, "start-onboarding")
                repeat(2) {
                    activity.findViewById<View>(R.id.next).performClick()
                    TestSupport.idle()
                }
                TestSupport.waitUntil { TestSupport.navController(activity).currentDestination?.id == R.id.home }
                show(activity, "start-home")
            }
        }
    }
}
