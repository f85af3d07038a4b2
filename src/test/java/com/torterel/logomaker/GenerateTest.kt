/*
 * Walks the logo generation flow from Home through Loading to Result against StubServer, and
 * checks what each path shows and stores. tapGenerate only fills the description, optionally picks
 * a style and presses generate; generateToResult then follows navigation until the result image
 * loads. Expected scores are recomputed by calling StubServer's private evaluate on the downloaded
 * image, so rows are compared with exactly what the server answers. The sale flag is written
 * through the preferences from a worker thread and read back from Home's private field, which lets
 * the routing test wait until Home has picked up each change.
 */
package com.torterel.logomaker

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.NavHostFragment
import com.torterel.logomaker.TestSupport.idle
import com.torterel.logomaker.TestSupport.navController
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.screen.home.HomeFragment
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.result.BottomSheetEditPromptFragment
import com.torterel.logomaker.screen.result.ResultFragment
import com.torterel.logomaker.screen.result.ResultFragmentArgs
import com.torterel.logomaker.utils.dateTimeToInterval
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenerateTest {
    @Before
    fun setUp() {
        // Home's shine animation restarts itself when it ends; the stand-in animation runner would idle it forever.
        ShadowView.setUseRealViewAnimations(true)
        TestSupport.startServer()
    }

    /**
     * The nav host view's first child belongs to the NavHostFragment, whose primary navigation
     * fragment is the current screen; the !! throws if none is set.
     */
    private fun current(activity: MainActivity): Fragment =
        activity.findViewById<ViewGroup>(R.id.nav_host_fragment).getChildAt(0).findFragment<NavHostFragment>()
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Id of the current destination, or null before a graph is set.
     */
    private fun dest(activity: MainActivity) = navController(activity).currentDestination?.id

    /** Sets the sale flag (running for an hour when on); Home reads it when its view is made.
     *  Written off the main thread: DataStore runs a pending edit of the app in the app's (main) context. */
    private fun setSale(on: Boolean) {
        // The end time is one hour from now, turned into its stored form by dateTimeToInterval.
        // The main thread waits on the thread's liveness instead of blocking in a join, which the
        // edit running in the main context would need.
        val writer = thread {
            runBlocking {
                TestSupport.prefs().setSaleEnable(on)
                TestSupport.prefs().setSaleEndTime(LocalDateTime.now().plusHours(1).dateTimeToInterval())
            }
        }
        waitUntil { !writer.isAlive }
    }

    private fun tapGenerate(activity: MainActivity, text: String, withStyle: Boolean = false) {
        val home = current(activity) as HomeFragment
        home.binding.description.setText(text)
        // With a style, the first style item is selected, and its name is appended to the prompt
        // after a comma, as "red circle coffee,minimalist" in the first test shows.
        if (withStyle) home.binding.styleRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        home.binding.generate.performClick()
    }

    /** From Home through Loading to the result screen, which shows a loaded image. */
    private fun generateToResult(activity: MainActivity, text: String, withStyle: Boolean = false): ResultFragment {
        tapGenerate(activity, text, withStyle)
        // Navigation to Loading happens within the tap, so it is asserted without waiting.
        assertEquals(R.id.loadingFragment, dest(activity))
        // Both checks are needed: the destination id alone does not show that the ResultFragment
        // instance is already the primary one.
        waitUntil { dest(activity) == R.id.resultFragment && current(activity) is ResultFragment }
        val result = current(activity) as ResultFragment
        waitUntil { result.binding.image.drawable != null }
        return result
    }

    /** The six (score, explanation) pairs the stub server computes for the image and prompt. */
    private fun serverScores(path: String, prompt: String): List<Pair<String, String>> {
        // evaluate is private and static, so reflection opens it and invoke gets null as receiver;
        // it is given the image bytes fetched from the result URL and the prompt the app sent.
        val evaluate = StubServer::class.java.getDeclaredMethod("evaluate", ByteArray::class.java, String::class.java)
        evaluate.isAccessible = true
        val scores = JSONObject(evaluate.invoke(null, URL(path).readBytes(), prompt) as String)
            .getJSONObject("data").getJSONObject("scores")
        // Keys in the order the criteria list shows its rows; each becomes its score as text
        // paired with its explanation.
        return listOf("Memorability", "Simplicity", "Versatility", "Relevance", "Color_And_Typography", "Timelessness")
            .map { scores.getJSONObject(it).let { s -> s.getInt("score").toString() to s.getString("explanation") } }
    }

    @Test
    fun generateShowsServerLogoAndScoresSavesRecentAndLikes() {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            setSale(false)
            val result = generateToResult(activity, "red circle coffee", withStyle = true)
            // LoadingViewModel is scoped to the activity, so the prompt sent during Loading can
            // still be read here.
            val prompt = ViewModelProvider(activity)[LoadingViewModel::class.java].prompt
            assertEquals("red circle coffee,minimalist", prompt)
            val path = ResultFragmentArgs.fromBundle(result.requireArguments()).logoImagePath
            assertTrue(path, path.startsWith("http://127.0.0.1:8765/images/"))

            val rows = (0 until 6).map { i ->
                val row = result.binding.criteriaRv.findViewHolderForAdapterPosition(i)!!.itemView
                row.findViewById<TextView>(R.id.score).text.toString() to
                    row.findViewById<TextView>(R.id.explanation).text.toString()
            }
            assertEquals(serverScores(path, prompt), rows)

            val designs = result.myDesignViewModel
            // Empty observers keep the LiveData active so their values update while the test waits
            // on them.
            designs.allRecent.observeForever {}
            designs.allFavorite.observeForever {}
            waitUntil { designs.allRecent.value?.any { it.url == path && it.describe == prompt } == true }
            result.binding.like.performClick()
            waitUntil { designs.allFavorite.value?.any { it.url == path && it.describe == prompt } == true }
            // Once the favourite is saved, the like button is disabled, so the same logo cannot be
            // liked twice.
            assertEquals(false, result.binding.like.isEnabled)
            result.binding.btnsave.performClick()
            assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
        } }
    }

    @Test
    fun blankDescriptionShowsDialogAndStays() {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            tapGenerate(activity, "   ")
            idle()
            assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
            assertTrue(ShadowDialog.getLatestDialog()!!.findViewById<android.view.View>(R.id.ok) != null)
            assertEquals(R.id.home, dest(activity))
        } }
    }

    @Test
    fun unreachableServerShowsErrorAndReturns() {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            StubServer.stop()
            try {
                tapGenerate(activity, "green leaf")
                assertEquals(R.id.loadingFragment, dest(activity))
                waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_response) }
                // Advancing the main looper clock by 1.6 seconds runs delayed work queued on it,
                // after which the screen is expected back on Home.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
                assertEquals(R.id.home, dest(activity))
            } finally {
                StubServer.start(8765, "logomakerkey2026")
            }
        } }
    }

    @Test
    fun editedPromptGeneratesAgain() {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            setSale(false)
            // As a premium user, regenerating goes straight to Loading without the free-use or
            // sale routing.
            activity.premiumStatusLiveData.value = true
            val first = generateToResult(activity, "blue square")
            first.binding.editPrompt.performClick()
            idle()
            val sheet = first.childFragmentManager.findFragmentByTag("edit_prompt") as BottomSheetEditPromptFragment
            // The sheet opens with the prompt used, which has no style suffix because no style was
            // picked.
            assertEquals("blue square", sheet.binding.description.text.toString())
            sheet.binding.description.setText("yellow star")
            sheet.binding.done.performClick()
            assertEquals(R.id.loadingFragment, dest(activity))
            waitUntil { dest(activity) == R.id.resultFragment && current(activity) is ResultFragment }
            val second = current(activity) as ResultFragment
            assertEquals("yellow star", ViewModelProvider(activity)[LoadingViewModel::class.java].prompt)
            second.myDesignViewModel.allRecent.observeForever {}
            waitUntil { second.myDesignViewModel.allRecent.value?.any { it.describe == "yellow star" } == true }
            // Back from the regenerated result returns to Home.
            second.binding.back.performClick()
            assertEquals(R.id.home, dest(activity))
        } }
    }

    @Test
    fun generateRoutesFreeTapPaywallFlashSaleAndPremium() {
        TestSupport.launchHome().use { scenario -> scenario.onActivity { activity ->
            // First tap of the run while free use is left: straight to Loading, one free use counted.
            setSale(false)
            // Going back from the result returns to Home; the wait covers the free count being
            // stored as 1 and Home being shown again.
            generateToResult(activity, "free tap").binding.back.performClick()
            waitUntil { activity.iapviewModel.freeCount.value == 1 && current(activity) is HomeFragment }
            homeSees(activity, sale = false)
            // A second tap, with the free count at 1 and no sale, opens the paywall instead of
            // Loading.
            tapGenerate(activity, "paywall")
            assertEquals(R.id.IAPFragment, dest(activity))

            // Set while the paywall shows; popping back gives Home a new view, which reads the
            // flag again.
            setSale(true)
            navController(activity).popBackStack()
            homeSees(activity, sale = true)
            tapGenerate(activity, "sale")
            assertEquals(R.id.flashSaleFragment, dest(activity))

            // a premium user generates even while a sale runs
            idle()
            activity.premiumStatusLiveData.value = true
            navController(activity).popBackStack()
            homeSees(activity, sale = true)
            tapGenerate(activity, "premium")
            assertEquals(R.id.loadingFragment, dest(activity))
            waitUntil { dest(activity) == R.id.resultFragment }
        } }
    }

    @Test
    fun recreatingTheScreenDuringGenerationSavesOneLogoAndShowsIt() {
        TestSupport.launchHome().use { scenario ->
            scenario.onActivity { activity -> setSale(false); tapGenerate(activity, "rotated fox") }
            // The activity is recreated while generation runs; the result must still arrive in the
            // new activity.
            scenario.recreate()
            scenario.onActivity { activity ->
                waitUntil { dest(activity) == R.id.resultFragment && current(activity) is ResultFragment }
                val result = current(activity) as ResultFragment
                assertTrue(ResultFragmentArgs.fromBundle(result.requireArguments()).logoImagePath.startsWith("http://"))
                val recent = result.myDesignViewModel.allRecent.apply { observeForever {} }
                waitUntil { recent.value?.any { it.describe == "rotated fox" } == true }
                // Clock advance, a real sleep and an idle give any second save time to reach the
                // database before exactly one row is required.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                Thread.sleep(500)
                idle()
                assertEquals(1, recent.value!!.count { it.describe == "rotated fox" })
            }
        }
    }

    /** Waits until Home's view is back and has read the sale flag. */
    private fun homeSees(activity: MainActivity, sale: Boolean) {
        // The field is private, so it is opened by reflection; a screen other than Home keeps the
        // wait going.
        val field = HomeFragment::class.java.getDeclaredField("isFlashSaleEnable").apply { isAccessible = true }
        waitUntil { (current(activity) as? HomeFragment)?.let { it.view != null && field.get(it) == sale } == true }
    }
}
