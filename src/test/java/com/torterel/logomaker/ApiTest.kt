/*
 * Drives the app's AI calls under Robolectric with native graphics, so Bitmaps hold real pixels
 * that can be compared. Each test launches Home, takes view models from the activity's
 * ViewModelProvider, starts a request and waits with waitUntil for the view model's status.
 * Helpers build the image URL, load it through Glide at 64 by 64, test pixel colours within a
 * tolerance and check the six evaluation scores.
 */
package com.torterel.logomaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse
import com.torterel.logomaker.model.remote.ScoreDetail
import com.torterel.logomaker.network.ApiRepository
import com.torterel.logomaker.screen.edit_logo.EditLogoViewModel
import com.torterel.logomaker.screen.edit_logo.ResponseStatus
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.loading.ResponseState
import com.torterel.logomaker.screen.result.ResponseEvaluateLogoResultState
import com.torterel.logomaker.screen.result.ResultViewModel
import com.torterel.logomaker.utils.base64ToBitmap
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import java.io.ByteArrayOutputStream
import kotlin.math.abs

/** The AI service end to end: the stub server's replies read through the Hilt-built ApiRepository and view models. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApiTest {
    /**
     * This runs before every test, so the server is up before withApp launches Home.
     */
    @Before
    fun setUp() {
        ShadowView.setUseRealViewAnimations(true)   // Home's shine restarts itself; the stand-in runner would idle it forever
        TestSupport.startServer()
    }

    private fun withApp(test: (MainActivity, ViewModelProvider) -> Unit) {
        // use closes the scenario even when an assertion fails. The body runs inside onActivity on
        // the main thread, and because one ViewModelProvider serves each test, models[X] returns
        // the same instance throughout that test.
        TestSupport.launchHome().use { scenario -> scenario.onActivity { test(it, ViewModelProvider(it)) } }
    }

    /** Generates through LoadingViewModel; the image URL is built as LoadingFragment builds it. */
    private fun generate(activity: MainActivity, loading: LoadingViewModel, prompt: String): String {
        loading.prompt = prompt
        loading.getLogoImage()
        waitUntil { loading.status.value is ResponseState.Success }
        val path = (loading.status.value as ResponseState.Success).logo_image.result
        // base_url ends with the slash that the raw call below relies on, and dropLast(1) removes
        // it before the result path is appended.
        return activity.getString(R.string.base_url).dropLast(1) + path
    }

    private fun glide(activity: MainActivity, url: String): Bitmap {
        var bitmap: Bitmap? = null
        // CustomTarget(64, 64) asks Glide for a 64 by 64 bitmap, so (32, 32) is its centre.
        // onLoadCleared has nothing to release, because the bitmap is held only in a local.
        Glide.with(activity).asBitmap().load(url).into(object : CustomTarget<Bitmap>(64, 64) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { bitmap = resource }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        waitUntil { bitmap != null }
        return bitmap!!
    }

    /**
     * Returns true only for a fully opaque pixel whose red, green and blue differences add up to
     * less than 60; the alpha of rgb is ignored. Example: a pixel of E0 39 35 against 0xE53935
     * differs by 5 and passes.
     */
    private fun near(pixel: Int, rgb: Int) = Color.alpha(pixel) == 255 && abs(Color.red(pixel) - Color.red(rgb)) +
        abs(Color.green(pixel) - Color.green(rgb)) + abs(Color.blue(pixel) - Color.blue(rgb)) < 60

    /** The six entries under the keys LoadingFragment looks them up by, each with its own explanation. */
    private fun scores(activity: MainActivity, data: EvaluateLogoResultResponse): Map<String, ScoreDetail> {
        val keys = listOf(R.string.memorability_title, R.string.simplicity_title, R.string.versatility_title,
            R.string.relevance_title, R.string.timeless_title).map { activity.getString(it) } + "Color_And_Typography"
        // A missing key fails with a NullPointerException from !!. Otherwise the assertion,
        // labelled with the key, requires a score from 0 to 10 inclusive and a non-blank
        // explanation.
        return keys.associateWith { key ->
            data.scores[key]!!.also { assertTrue(key, it.score in 0..10 && !it.explanation.isNullOrBlank()) }
        }
    }

    @Test
    fun twoPromptsGiveTwoImagesGlideLoads() = withApp { activity, models ->
        val loading = models[LoadingViewModel::class.java]
        val red = glide(activity, generate(activity, loading, "red circle"))
        val blue = glide(activity, generate(activity, loading, "blue square"))
        assertFalse(red.sameAs(blue))
        assertTrue(near(red.getPixel(32, 32), 0xE53935))
        assertTrue(near(blue.getPixel(32, 32), 0x1E88E5))
        // On the wire the reply is encrypted: only the app's DecryptInterceptor made it readable above.
        val raw = OkHttpClient().newCall(Request.Builder().url(activity.getString(R.string.base_url) + "generate")
            .post(FormBody.Builder().add("prompt", "red circle").build()).build()).execute().body!!.string()
        // A plain OkHttpClient, without the app's interceptors, posts the same form. The body must
        // start with a quote, as a JSON string does, and must not contain the images path.
        assertTrue(raw, raw.startsWith("\"") && !raw.contains("images"))
    }

    @Test
    fun evaluationGivesSixScoresFromImageAndPrompt() = withApp { activity, models ->
        val url = generate(activity, models[LoadingViewModel::class.java], "red circle")
        val result = models[ResultViewModel::class.java]
        // One image is evaluated with two prompts: red circle matches its colour and green circle
        // does not, so the expected scores are 10 and 3.
        val relevance = listOf("red circle", "green circle").map { prompt ->
            result.evaluateLogoResult(url, prompt)
            waitUntil { result.status.value is ResponseEvaluateLogoResultState.Success }
            val data = (result.status.value as ResponseEvaluateLogoResultState.Success).result
            scores(activity, data).getValue(activity.getString(R.string.relevance_title)).score
        }
        assertEquals(listOf(10, 3), relevance)
    }

    @Test
    fun uploadEvaluationScoresThePng() = withApp { activity, models ->
        val png = ByteArrayOutputStream().also {
            // A 40 by 40 PNG filled with opaque 0xFF1E88E5, the same blue the generate test
            // expects for blue square.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1E88E5.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // apiRepository is private, so reflection reads it from the injected LoadingViewModel in
        // order to call the upload endpoint directly.
        val repository = LoadingViewModel::class.java.getDeclaredField("apiRepository")
            .apply { isAccessible = true }.get(models[LoadingViewModel::class.java]) as ApiRepository
        val image = MultipartBody.Part.createFormData("image", "logo.png", png.toRequestBody("image/png".toMediaType()))
        // runBlocking waits for the suspend call, and data!! fails the test if the reply carries
        // no data.
        val data = runBlocking { repository.evaluateLogoUpload(image, "blue".toRequestBody()) }.data!!
        val scores = scores(activity, data)
        // The prompt blue matches the flat image, so relevance is 10, and the single flat colour
        // also scores 10 for simplicity.
        assertEquals(10, scores.getValue(activity.getString(R.string.relevance_title)).score)
        assertEquals(10, scores.getValue(activity.getString(R.string.simplicity_title)).score)
    }

    @Test
    fun backgroundRemovalClearsTheBorderAndKeepsTheMiddle() = withApp { _, models ->
        val edit = models[EditLogoViewModel::class.java]
        // A white 60 by 60 bitmap with a red square spanning 20 to 40 on both axes, so (30, 30) is
        // red and both sampled edge pixels start out white.
        val logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(20f, 20f, 40f, 40f, Paint().apply { color = Color.RED })
        }
        edit.removeBackground(logo)
        waitUntil { edit.status.value is ResponseStatus.Success }
        val out = base64ToBitmap((edit.status.value as ResponseStatus.Success).image)!!
        // Alpha 0 at the corner and at the middle of the right edge shows that the white border
        // became transparent.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)))
        assertEquals(0, Color.alpha(out.getPixel(59, 30)))
        assertTrue(near(out.getPixel(30, 30), Color.RED))
    }

    /**
     * The test passes once status equals ResponseEvaluateLogoResultState.Error, and it makes no
     * other assertion.
     */
    @Test
    fun errorReplyGivesError() = withApp { activity, models ->
        val result = models[ResultViewModel::class.java]
        result.evaluateLogoResult(activity.getString(R.string.base_url) + "images/none.png", "red")
        // the server answers 400: no such image
        waitUntil { result.status.value == ResponseEvaluateLogoResultState.Error }
    }
}
