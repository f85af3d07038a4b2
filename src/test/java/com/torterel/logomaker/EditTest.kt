/*
 * Drives the logo editor end to end with native graphics, so pixel values in the edit bitmap and
 * in saved gallery images can be asserted. openEditor reaches the editor the way a user does, from
 * Home through the Template tab and a template's detail screen, and hands the fragment to a test
 * only once its edit view has a width. Strokes are touch events dispatched straight to the edit
 * view, while modes and options are pressed through their bound views. Auto removal talks to
 * StubServer, which setUp starts before each test; a test that stops it restarts it in a finally
 * block.
 */
package com.torterel.logomaker

import android.content.ContentUris
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skydoves.colorpickerview.ColorPickerView
import com.torterel.logomaker.TestSupport.idle
import com.torterel.logomaker.TestSupport.waitUntil
import com.torterel.logomaker.screen.edit_logo.EditLogoFragment
import com.torterel.logomaker.screen.edit_logo.ResponseStatus
import com.torterel.logomaker.screen.template.TemplateFragmentDirections
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import stubserver.StubServer
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditTest {
    @Before
    fun setUp() {
        ShadowView.setUseRealViewAnimations(true)   // Home's shine restarts itself; the stand-in runner would idle it forever
        TestSupport.startServer()
    }

    /** Home -> Template tab -> a template's detail -> its edit button. */
    private fun openEditor(test: (MainActivity, EditLogoFragment) -> Unit) {
        TestSupport.launchHome().use { it.onActivity { activity ->
            val nav = TestSupport.navController(activity)
            // Selecting the tab navigates like a tap; the wait matters because the
            // template-to-detail action can only be taken from the Template destination.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.template
            waitUntil { nav.currentDestination?.id == R.id.template }
            nav.navigate(TemplateFragmentDirections.actionTemplateToTemplateDetailFragment(TemplateImages.esport_list[0], 0))
            waitUntil { activity.findViewById<ImageView>(R.id.img)?.drawable != null }
            activity.findViewById<View>(R.id.edit).performClick()
            waitUntil { nav.currentDestination?.id == R.id.editLogoFragment }
            // The activity's first fragment holds the NavHostFragment in its child manager, and
            // that host's primary navigation fragment is the screen on show.
            val host = activity.supportFragmentManager.fragments.first().childFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as EditLogoFragment
            // stroke and centreAlpha take their coordinates from the view's size, which is zero
            // before layout.
            waitUntil { fragment.binding.editView.width > 0 }
            test(activity, fragment)
        } }
    }

    /**
     * A zero-length stroke at the view centre: down, move and up at the same point, 10 ms apart.
     */
    private fun EditLogoFragment.stroke() {
        val view = binding.editView
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Alpha of the edit bitmap's centre pixel: 255 while the logo is intact there, 0 once erased.
     */
    private fun EditLogoFragment.centreAlpha() =
        binding.editView.getCurrentBitmap().let { Color.alpha(it.getPixel(it.width / 2, it.height / 2)) }

    /** Presses save and decodes the newest image that saveImageEditBitmap wrote to the gallery. */
    private fun EditLogoFragment.saved(activity: MainActivity): Bitmap {
        binding.save.performClick()
        // The row with the highest _ID is read as the image the save just wrote.
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = activity.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null,
            "${MediaStore.MediaColumns._ID} DESC")!!.use { it.moveToFirst(); it.getLong(0) }
        return activity.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!
            .use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Colours count as near when red, green and blue differ by under 60 in total; alpha is
     * ignored. Example: pure red against (230, 20, 10) gives 25 + 20 + 10 = 55, so near.
     */
    private fun near(a: Int, b: Int) = abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) +
        abs(Color.blue(a) - Color.blue(b)) < 60

    private fun Bitmap.count(color: Int): Int {
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        return pixels.count { near(it, color) }
    }

    @Test
    fun brushStrokeErasesAndUndoRedoStepThroughIt() = openEditor { _, fragment ->
        assertEquals(255, fragment.centreAlpha())
        // No tool is chosen first, so the starting mode erases: the stroke takes the centre to 0,
        // undo brings back 255 and redo clears it again.
        fragment.stroke()
        assertEquals(0, fragment.centreAlpha())
        fragment.binding.undo.performClick()
        assertEquals(255, fragment.centreAlpha())
        fragment.binding.redo.performClick()
        assertEquals(0, fragment.centreAlpha())
    }

    @Test
    fun eraseAfterDraggingTheLogoClearsThePixelsUnderTheFinger() = openEditor { _, fragment ->
        val view = fragment.binding.editView
        // The logo is dragged left by a quarter of the view width, so the finger at the view
        // centre then lies over the logo point shift to the right of its centre. With view and
        // bitmap both 400 wide, shift is 100: x = 300 is cleared while x = 200 stays opaque.
        val shift = view.width / 4f
        // Mockup mode moves the logo instead of erasing it; erase mode is chosen again before the
        // stroke.
        fragment.binding.mockupTab.performClick()
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.width / 2f - shift, view.height / 2f, 0))
        fragment.binding.eraseTab.performClick()
        fragment.stroke()
        val bitmap = view.getCurrentBitmap()
        assertEquals(255, fragment.centreAlpha())
        assertEquals(0, Color.alpha(bitmap.getPixel((bitmap.width / 2 + shift).toInt(), bitmap.height / 2)))
    }

    @Test
    fun autoRemovalMakesTheBorderTransparentAndKeepsWhatWasErased() = openEditor { _, fragment ->
        fragment.stroke()
        fragment.binding.autoMode.performClick()
        fragment.binding.eraseOption.autoRemoveButton.performClick()
        waitUntil { fragment.editLogoViewModel.status.value is ResponseStatus.Success }
        assertEquals(0, Color.alpha(fragment.binding.editView.getCurrentBitmap().getPixel(0, 0)))
        assertEquals(0, fragment.centreAlpha())
    }

    @Test
    fun failedRemovalKeepsTheBitmap() = openEditor { activity, fragment ->
        val before = fragment.binding.editView.getCurrentBitmap()
        StubServer.stop()
        try {
            fragment.binding.autoMode.performClick()
            fragment.binding.eraseOption.autoRemoveButton.performClick()
            waitUntil { fragment.editLogoViewModel.status.value is ResponseStatus.Error }
        } finally {
            // Restarted even when the wait throws, so later tests find the server on port 8765
            // again.
            StubServer.start(8765, "logomakerkey2026")
        }
        assertTrue(before.sameAs(fragment.binding.editView.getCurrentBitmap()))
        assertEquals(activity.getString(R.string.edit_remove_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textWithSizeAndColourIsSaved() = openEditor { activity, fragment ->
        val blue = ContextCompat.getColor(activity, R.color.blue_1)
        // Blue pixels already present, so only those the text adds are measured against the 300
        // margin.
        val without = fragment.binding.editView.getCurrentBitmap().count(blue)
        fragment.binding.textTab.performClick()
        idle()
        fragment.binding.textOption.apply {
            optionText.setText("LOGO")
            set.performClick()
            // Setting progress updates the size label to match, as the next line requires.
            sizeSeekbar.progress = 120
            assertEquals("120", sizeStatus.text.toString())
            // The swatch at adapter position 3 is expected to draw in blue_1, since the saved
            // image is measured for that colour.
            colorRv.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        }
        assertTrue(fragment.saved(activity).count(blue) > without + 300)
    }

    @Test
    fun backgroundColourIsSaved() = openEditor { activity, fragment ->
        fragment.stroke()
        fragment.binding.backgroundTab.performClick()
        fragment.binding.backgroundOption.changeColor.performClick()
        idle()
        // changeColor opens an AlertDialog holding a ColorPickerView; green is picked by HSV and
        // confirmed with the positive button.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<ColorPickerView>(R.id.colorPickerView)!!.selectByHsvColor(Color.GREEN)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val saved = fragment.saved(activity)
        assertTrue(near(saved.getPixel(saved.width / 2, saved.height / 2), Color.GREEN))
    }
}
