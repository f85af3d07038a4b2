package com.torterel.logomaker

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torterel.logomaker.screen.edit_logo.EditLogoViewModel
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.result.ImageDetailActivity
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TemplateTest {

    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun clickItem(list: RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestSupport.idle()
    }

    /** Template tab, category [category], template [position]: its detail screen. */
    private fun openDetail(activity: MainActivity, category: Int, position: Int): View {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.template
        TestSupport.idle()
        val root = current(activity).requireView()
        clickItem(root.findViewById(R.id.template_rv), category)
        clickItem(root.findViewById(R.id.template_img_rv), position)
        assertEquals(R.id.templateDetailFragment, TestSupport.navController(activity).currentDestination!!.id)
        return current(activity).requireView()
    }

    @Test
    fun categoriesShowTheirOwnTemplates() {
        TestSupport.launchHome().onActivity { activity ->
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.template
            TestSupport.idle()
            val root = current(activity).requireView()
            val grid = root.findViewById<RecyclerView>(R.id.template_img_rv)
            clickItem(root.findViewById(R.id.template_rv), 1)
            assertEquals(TemplateImages.nba_list.map { it.image }, shown(grid))
            clickItem(root.findViewById(R.id.template_rv), 8)
            assertEquals(TemplateImages.animal_list.map { it.image }, shown(grid))
        }
    }

    @Test
    fun templateTabStaysAfterHomesShineAnimationEnds() {
        TestSupport.launchHome().onActivity { activity ->
            // Robolectric's stand-in runs Home's next shine frame by frame, also after Home's view is gone
            ShadowView.setUseRealViewAnimations(false)
            ShadowChoreographer.setPaused(true)
            val frames = { n: Int -> repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } }
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            for (tab in listOf(R.id.template, R.id.home, R.id.template)) {
                bar.selectedItemId = tab
                frames(20)
            }
            frames(125)   // 2 s: the 1.5 s shine ends
            assertEquals(R.id.template, TestSupport.navController(activity).currentDestination!!.id)
            val grid = current(activity).requireView().findViewById<RecyclerView>(R.id.template_img_rv)
            assertEquals(TemplateImages.esport_list.map { it.image }, shown(grid))
        }
    }

    @Test
    fun chosenCategoryStaysWhenAnotherSettingIsWritten() {
        TestSupport.launchHome().onActivity { activity ->
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            bar.selectedItemId = R.id.template
            TestSupport.idle()
            clickItem(current(activity).requireView().findViewById(R.id.template_rv), 8)
            runBlocking { TestSupport.prefs().incrementFreeGenerateCount() }
            Thread.sleep(300)
            bar.selectedItemId = R.id.home
            TestSupport.idle()
            bar.selectedItemId = R.id.template
            TestSupport.idle()
            val grid = current(activity).requireView().findViewById<RecyclerView>(R.id.template_img_rv)
            assertEquals(TemplateImages.animal_list.map { it.image }, shown(grid))
        }
    }

    private fun shown(grid: RecyclerView): List<Int> {
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        return (0 until grid.adapter!!.itemCount).map {
            val image = grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.imgtemp)
            shadowOf(image.drawable).createdFromResId
        }
    }

    @Test
    fun detailShowsNameAndTryThisStyleLeadsToLoadingWithThatPrompt() {
        TestSupport.startServer()
        TestSupport.launchHome().onActivity { activity ->
            val template = TemplateImages.company_list[1]
            // no flash sale running: the first start starts one
            TestSupport.waitUntil { runBlocking { TestSupport.prefs().isSaleEnable().first() } }
            runBlocking { TestSupport.prefs().setSaleEnable(false) }
            val detail = openDetail(activity, 2, 1)
            assertEquals(template.name, detail.findViewById<TextView>(R.id.description).text.toString())
            detail.findViewById<View>(R.id.try_style).performClick()
            TestSupport.idle()
            // a first, free use: the paywall offers to continue free, which leads to Loading
            val nav = TestSupport.navController(activity)
            if (nav.currentDestination!!.id == R.id.IAPFragment) {
                current(activity).requireView().findViewById<View>(R.id.continue_free).performClick()
                TestSupport.idle()
            }
            assertEquals(template.name, ViewModelProvider(activity)[LoadingViewModel::class.java].prompt)
            assertEquals(R.id.loadingFragment, nav.currentDestination!!.id)
        }
    }

    @Test
    fun editHandsTheBitmapOnAndFullScreenGetsTheDrawable() {
        TestSupport.launchHome().onActivity { activity ->
            val template = TemplateImages.sport_list[0]
            val detail = openDetail(activity, 3, 0)
            val img = detail.findViewById<ImageView>(R.id.img)
            TestSupport.waitUntil { img.drawable != null }
            // no image shown (still loading or failed): edit does nothing
            val drawable = img.drawable
            img.setImageDrawable(null)
            detail.findViewById<View>(R.id.edit).performClick()
            TestSupport.idle()
            assertEquals(R.id.templateDetailFragment, TestSupport.navController(activity).currentDestination!!.id)
            img.setImageDrawable(drawable)

            detail.findViewById<View>(R.id.cardview).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ImageDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(template.image, intent.getIntExtra("image_int", 0))
            val full = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
            val fullImage = full.findViewById<ImageView>(R.id.image)
            fullImage.layout(0, 0, 500, 500)
            TestSupport.waitUntil { fullImage.drawable != null }

            detail.findViewById<View>(R.id.edit).performClick()
            TestSupport.idle()
            assertNotNull(ViewModelProvider(activity)[EditLogoViewModel::class.java].bitmap)
            assertEquals(R.id.editLogoFragment, TestSupport.navController(activity).currentDestination!!.id)
        }
    }
}
