/*
 * Covers the Logo score tab: picking an image through a GetContent request, evaluating it as a
 * premium user, the unpaid path through a paywall that resumes after purchase, and a failed
 * upload. openTab selects the tab and hands over the fragment once it has a view; choose answers
 * the picker with a PNG built in the cache dir. Expected rows come from StubServer's private
 * evaluate, fed the re-encoded image bytes and the same prompt string. The failure test sets
 * RemoteModel.not_show_paywall, and tearDown clears it after every test so it cannot carry into
 * the next.
 */
package com.torterel.logomaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.screen.iap.IAPFragmentArgs
import com.torterel.logomaker.screen.logo_score.LogoScoreFragment
import com.torterel.logomaker.screen.logo_score.LogoScoreViewModel
import com.torterel.logomaker.screen.logo_score.ResponseEvaluateLogoUploadState
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.convertBitmapToByteArray
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoScoreTest {
    @Before
    fun setUp() = TestSupport.startServer()

    @After
    fun tearDown() { RemoteModel.not_show_paywall = false }

    private fun dest(activity: MainActivity) = navController(activity).currentDestination?.id

    /**
     * Finds the first activity fragment whose child manager holds a NavHostFragment at
     * nav_host_fragment, throwing if none does, and returns that host's primary navigation
     * fragment, which may be null.
     */
    private fun current(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.fragments.firstNotNullOf {
            it.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        }.childFragmentManager.primaryNavigationFragment

    /** Home -> the Logo score tab. */
    private fun openTab(test: (MainActivity, LogoScoreFragment) -> Unit) {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.logoScore
            // Both the fragment type and its view are awaited, since the test reads bound views at
            // once.
            waitUntil { current(activity) is LogoScoreFragment && current(activity)!!.view != null }
            test(activity, current(activity) as LogoScoreFragment)
        } }
    }

    /** A PNG in the cache dir: a red circle on white. */
    private fun png(activity: Activity): File {
        // A 96 by 96 white square with a red circle of radius 30 at its centre; the file is
        // overwritten on each call.
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(48f, 48f, 30f, Paint().apply { color = Color.RED })
        }
        return File(activity.cacheDir, "logo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Taps choose logo and answers the GetContent request with the PNG. */
    private fun choose(activity: MainActivity, fragment: LogoScoreFragment, file: File) {
        fragment.binding.uploadFrame.chooseLogo.performClick()
        // Robolectric records the launch instead of opening a picker, so the test takes the
        // request and feeds back a file Uri as the result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idling delivers the result and lets the chosen image show before it is checked.
        TestSupport.idle()
        assertTrue(fragment.binding.uploadFrame.imgchoose.drawable != null)
        assertEquals(View.GONE, fragment.binding.uploadFrame.uploadLayout.visibility)
    }

    /** (name, score, explanation) of the six rows, once they show. */
    private fun rows(activity: MainActivity): List<Triple<String, String, String>> {
        // The current fragment is looked up anew on every check, so the rows are found even after
        // returning from the paywall.
        waitUntil { (current(activity) as? LogoScoreFragment)?.view?.findViewById<View>(R.id.criteria_rv)?.visibility == View.VISIBLE }
        val rv = (current(activity) as LogoScoreFragment).binding.criteriaRv
        return (0 until 6).map { i ->
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
            Triple(text(R.id.name), text(R.id.score), text(R.id.explanation))
        }
    }

    /** The six rows the stub server's scores for the uploaded bytes (the app sends the PNG as JPEG) give. */
    private fun expected(activity: MainActivity, file: File): List<Triple<String, String, String>> {
        val evaluate = StubServer::class.java.getDeclaredMethod("evaluate", ByteArray::class.java, String::class.java)
        evaluate.isAccessible = true
        // The PNG is decoded and re-encoded with convertBitmapToByteArray, so evaluate gets the
        // uploaded form rather than the PNG bytes.
        val bytes = file.readBytes().let { convertBitmapToByteArray(BitmapFactory.decodeByteArray(it, 0, it.size)) }
        val scores = JSONObject(evaluate.invoke(null, bytes, activity.getString(R.string.logo_score_prompt)) as String)
            .getJSONObject("data").getJSONObject("scores")
        // Display names line up with the server keys by index and differ only in "Color &
        // Typography".
        val names = listOf("Memorability", "Simplicity", "Versatility", "Relevance", "Color & Typography", "Timelessness")
        return listOf("Memorability", "Simplicity", "Versatility", "Relevance", "Color_And_Typography", "Timelessness")
            .mapIndexed { i, key -> scores.getJSONObject(key).let { Triple(names[i], it.getInt("score").toString(), it.getString("explanation")) } }
    }

    @Test
    fun paidUserEvaluatesChosenLogo() = openTab { activity, fragment ->
        activity.premiumStatusLiveData.value = true
        val file = png(activity)
        choose(activity, fragment, file)
        fragment.binding.evaluate.performClick()
        // Right after the tap the loading view shows and the upload frame hides, before any answer
        // arrives.
        assertEquals(View.VISIBLE, fragment.binding.loading.visibility)
        assertEquals(View.GONE, fragment.binding.uploadFrame.root.visibility)
        assertEquals(expected(activity, file), rows(activity))
        // Premium users stay on the tab: no paywall is opened.
        assertEquals(R.id.logoScore, dest(activity))
    }

    @Test
    fun unpaidUserGetsPaywallThatEvaluatesAfterPurchase() = openTab { activity, fragment ->
        // No image yet: no request, no paywall.
        fragment.binding.evaluate.performClick()
        TestSupport.idle()
        assertEquals(activity.getString(R.string.logo_score_choose_first), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.logoScore, dest(activity))
        val viewModel = ViewModelProvider(activity)[LogoScoreViewModel::class.java]
        assertEquals(ResponseEvaluateLogoUploadState.Idle, viewModel.status.value)

        val file = png(activity)
        choose(activity, fragment, file)
        fragment.binding.evaluate.performClick()
        // Unpaid with an image, the tap opens the paywall, whose arguments mark it as opened for
        // logo evaluation; the status stays Idle, so no request has been sent yet.
        assertEquals(R.id.IAPFragment, dest(activity))
        TestSupport.idle()
        val args = IAPFragmentArgs.fromBundle(current(activity)!!.requireArguments())
        assertTrue(args.isEvaluateLogo)
        assertEquals(ResponseEvaluateLogoUploadState.Idle, viewModel.status.value)
        // What the paywall does once billing acknowledges a purchase.
        activity.onPurchaseCompleted!!.invoke()
        // The purchase callback returns to the tab and runs the evaluation, so the rows match the
        // server's scores.
        waitUntil { dest(activity) == R.id.logoScore }
        assertEquals(expected(activity, file), rows(activity))
    }

    @Test
    fun failedUploadShowsErrorAndFrame() = openTab { activity, fragment ->
        RemoteModel.not_show_paywall = true
        choose(activity, fragment, png(activity))
        StubServer.stop()
        try {
            fragment.binding.evaluate.performClick()
            assertEquals(View.VISIBLE, fragment.binding.loading.visibility)
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_response) }
            // On failure the loading view hides, no rows show, and the upload frame and evaluate
            // button are back for another try.
            assertEquals(View.GONE, fragment.binding.loading.visibility)
            assertEquals(View.GONE, fragment.binding.criteriaRv.visibility)
            assertEquals(View.VISIBLE, fragment.binding.uploadFrame.root.visibility)
            assertEquals(View.VISIBLE, fragment.binding.evaluate.visibility)
        } finally {
            // Restarted even when an assertion fails, so later tests reach the server on port
            // 8765.
            StubServer.start(8765, "logomakerkey2026")
        }
    }
}
