/*
 * The edit screen: the logo that another screen put into the activity-scoped EditLogoViewModel is
 * shown in EditView, with four option panels below it, one shown at a time. Erase: by hand with
 * the brush (width from its seekbar; undo and redo in the top bar) or automatically through the
 * background-removal service, whose Base64 image replaces the logo. Text: add, change or delete
 * one line of text; its size, opacity, colour, font, thickness and shadow. Background: a picture
 * or a colour behind the logo. Mockup: an item behind the logo, with the logo's and the item's
 * size. Background and mockup become the EditView's background, so the saved image holds them.
 */
package com.torterel.logomaker.screen.edit_logo

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentEditLogoBinding
import com.torterel.logomaker.model.local.ColorLogo
import com.torterel.logomaker.screen.edit_logo.adapter.DrawableAdapter
import com.torterel.logomaker.screen.edit_logo.adapter.FontAdapter
import com.torterel.logomaker.screen.edit_logo.adapter.TextColorAdapter
import com.torterel.logomaker.screen.edit_logo.items.EditLogoItems
import com.torterel.logomaker.screen.home.OptionItems
import com.torterel.logomaker.utils.base64ToBitmap
import com.torterel.logomaker.utils.saveImageEditBitmap
import dagger.hilt.android.AndroidEntryPoint

/**
 * Keeps the panel state that EditView is never asked for: the erase mode, which opacity the shared
 * seekbar edits, both opacity values, and the two layers with the mockup's scale, from which
 * applyBackground rebuilds the view's background.
 */
@AndroidEntryPoint(Fragment::class)
class EditLogoFragment : Hilt_EditLogoFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, so every
     * listener and observer here must run while the view exists.
     */
    var _binding: FragmentEditLogoBinding? = null
    val binding get() = _binding!!
    /**
     * Activity-scoped, so its bitmap and status outlive this view and are shared with the screen
     * that opened the editor.
     */
    val editLogoViewModel: EditLogoViewModel by activityViewModels()

    /**
     * Read again by showPanel, so coming back to the erase tab turns the brush on only if manual
     * mode was last chosen.
     */
    private var isManualErase = true
    /**
     * Decides whether the opacity seekbar writes shadowOpacity or textOpacity.
     */
    private var isShadowSelected = false
    /**
     * Opacity runs from 0 to 255 (the seekbar's max): text starts fully opaque and the shadow at
     * 128, about half.
     */
    private var textOpacity = 255
    private var shadowOpacity = 128
    /**
     * The background and the mockup are kept apart so that choosing one keeps the other.
     */
    private var backgroundDrawable: Drawable? = null
    private var mockupDrawable: Drawable? = null
    /**
     * The mockup's share of the view's width, from 0.1 to 1.
     */
    private var mockupScale = 1f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentEditLogoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view model holds no bitmap, nothing is handed to the EditView.
        editLogoViewModel.bitmap?.let { binding.editView.setBitmap(it) }
        setupTopBar()
        setupErase()
        setupText()
        setupBackground()
        setupMockup()
        // Runs after setupErase, so the brush and dragging flags end as showPanel sets them for
        // the erase panel.
        showPanel(binding.eraseOption.root)
        observeStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData gives each new observer its latest value and the model outlives this view, so
        // the status is reset here before the next visit observes it.
        editLogoViewModel.resetStatus()
        _binding = null
    }

    private fun setupTopBar() {
        binding.apply {
            back.setOnClickListener { findNavController().navigateUp() }
            undo.setOnClickListener { editView.undo() }
            redo.setOnClickListener { editView.redo() }
            save.setOnClickListener { saveImageEditBitmap(editView.getCurrentBitmap(), requireContext()) }
            eraseTab.setOnClickListener { showPanel(eraseOption.root) }
            textTab.setOnClickListener { showPanel(textOption.root) }
            backgroundTab.setOnClickListener { showPanel(backgroundOption.root) }
            mockupTab.setOnClickListener { showPanel(mockupOption.root) }
        }
    }

    /**
     * The panel and tab lists are index-aligned: tab i belongs to panel i and is coloured as
     * selected only while that panel shows.
     */
    private fun showPanel(panel: View) {
        binding.apply {
            val panels = listOf(eraseOption.root, textOption.root, backgroundOption.root, mockupOption.root)
            val tabs = listOf(eraseTab, textTab, backgroundTab, mockupTab)
            panels.forEachIndexed { index, it ->
                it.visibility = if (it == panel) View.VISIBLE else View.GONE
                tabs[index].setTextColor(tabColor(it == panel))
            }
            // The manual/auto switch lies outside eraseOption but copies its visibility.
            eraseMode.visibility = eraseOption.root.visibility
            // The brush works only in manual erase, the logo is dragged only onto a mockup, and
            // otherwise a move drags the text.
            editView.toggleBrush(panel == eraseOption.root && isManualErase)
            editView.toggleDraggingMode(panel == mockupOption.root)
        }
    }

    /**
     * Shared by the panel tabs and the manual/auto labels.
     */
    private fun tabColor(selected: Boolean): Int =
        ContextCompat.getColor(requireContext(), if (selected) R.color.common_color else R.color.gray_medium)

    private fun setupErase() {
        binding.apply {
            manualMode.setOnClickListener { setEraseMode(true) }
            autoMode.setOnClickListener { setEraseMode(false) }
            // Progress 0 would give a zero-width brush, so it is raised to 1: 0 gives 1f, 50 gives
            // 50f.
            eraseOption.brushSeekbar.setup(100, 50, null) { editView.setBrushWidth(maxOf(it, 1).toFloat()) }
            eraseOption.autoRemoveButton.setOnClickListener {
                // The result arrives later through status and is handled in observeStatus.
                editLogoViewModel.removeBackground(editView.getCurrentBitmap())
            }
        }
        setEraseMode(true)
    }

    /**
     * Reached only from the erase panel's switch and setup, so turning the brush on or off here
     * matches the visible panel; executePendingBindings applies manual and auto at once instead of
     * on the next frame.
     */
    private fun setEraseMode(manual: Boolean) {
        isManualErase = manual
        binding.apply {
            eraseOption.manual = manual
            eraseOption.auto = !manual
            eraseOption.executePendingBindings()
            manualMode.setTextColor(tabColor(manual))
            autoMode.setTextColor(tabColor(!manual))
            editView.toggleBrush(manual)
        }
    }

    private fun observeStatus() {
        editLogoViewModel.status.observe(viewLifecycleOwner) { status ->
            binding.loading.visibility = if (status is ResponseStatus.Loading) View.VISIBLE else View.GONE
            binding.eraseOption.autoRemoveButton.isEnabled = status !is ResponseStatus.Loading
            when (status) {
                is ResponseStatus.Success -> {
                    // a decoded bitmap is immutable; the erase canvas draws on this copy
                    val bitmap = base64ToBitmap(status.image)?.copy(Bitmap.Config.ARGB_8888, true)
                    // If the Base64 string doesn't decode, the failure toast shows and the current
                    // logo stays.
                    if (bitmap != null) binding.editView.resetBitmap(bitmap) else showRemoveFailed()
                }
                is ResponseStatus.Error -> showRemoveFailed()
                else -> {}
            }
        }
    }

    private fun showRemoveFailed() {
        Toast.makeText(requireContext(), R.string.edit_remove_failed, Toast.LENGTH_SHORT).show()
    }

    private fun setupText() {
        binding.textOption.apply {
            val editView = binding.editView
            set.setOnClickListener {
                val text = optionText.text.toString()
                // Blank input is ignored, so Set with only spaces keeps the current text.
                if (text.isNotBlank()) editView.updateText(text)
            }
            delete.setOnClickListener {
                // The field is cleared too, so a later Set doesn't bring the deleted text back.
                optionText.setText("")
                editView.deleteText()
            }
            textOption.setOnClickListener { selectTextTab(text = true) }
            strokeOption.setOnClickListener { selectTextTab(stroke = true) }
            shadowOption.setOnClickListener { selectTextTab(shadow = true) }
            sizeSeekbar.setup(200, 50, sizeStatus) { editView.setTextSize(it.toFloat()) }
            opacitySeekbar.setup(255, textOpacity, opacityStatus) {
                if (isShadowSelected) {
                    shadowOpacity = it
                    editView.setShadowOpacity(it)
                } else {
                    textOpacity = it
                    editView.setTextOpacity(it)
                }
            }
            // setup never sends a starting value to EditView, so the shadow's 128 is sent here by
            // hand.
            editView.setShadowOpacity(shadowOpacity)
            thicknessSeekbar.setup(20, 0, thickStatus) { editView.setTextThickness(it.toFloat()) }
            blurSeekbar.setup(25, 0, blurStatus) { editView.setShadowRadius(it.toFloat()) }
            angleSeekbar.setup(50, 0, angleStatus) { editView.setShadowAngle(it.toFloat()) }
            distanceSeekbar.setup(50, 0, distanceStatus) { editView.setShadowDistance(it.toFloat()) }
            // ColorLogo's second field holds a colour resource id in OptionItems; here it is
            // resolved to a colour int, which is what TextColorAdapter hands back.
            colorRv.adapter = TextColorAdapter(OptionItems.color_list.map {
                ColorLogo(it.name, ContextCompat.getColor(requireContext(), it.color))
            }) { editView.setTextColor(it) }
            chooseColor.setOnClickListener { showColorPicker { editView.setTextColor(it) } }
            // The typeface families every device has.
            fontOptionRv.adapter = FontAdapter(
                listOf(Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE, Typeface.DEFAULT_BOLD)
            ) { editView.setTextTypeface(it) }
        }
        selectTextTab(text = true)
    }

    /**
     * Callers name the one tab that is true; the others default to false.
     */
    private fun selectTextTab(text: Boolean = false, stroke: Boolean = false, shadow: Boolean = false) {
        // Set before progress changes below, so the listener echo lands in the field of the tab
        // just chosen.
        isShadowSelected = shadow
        binding.textOption.apply {
            textSelected = text
            strokeSelected = stroke
            shadowSelected = shadow
            executePendingBindings()
            // The opacity row serves the text and the shadow tabs: it shows the chosen one's value.
            opacitySeekbar.progress = if (shadow) shadowOpacity else textOpacity
            // Set directly as well, for the case where both opacities are equal and the listener
            // does not fire.
            opacityStatus.text = opacitySeekbar.progress.toString()
        }
    }

    private fun setupBackground() {
        binding.backgroundOption.apply {
            backgroundRv.adapter = DrawableAdapter(EditLogoItems.background_list) {
                backgroundDrawable = ContextCompat.getDrawable(requireContext(), it)
                applyBackground()
            }
            // One listener for both buttons; a picked colour replaces any picture background.
            val pickColor = View.OnClickListener {
                showColorPicker {
                    backgroundDrawable = ColorDrawable(it)
                    applyBackground()
                }
            }
            addBackground.setOnClickListener(pickColor)
            changeColor.setOnClickListener(pickColor)
        }
    }

    private fun setupMockup() {
        binding.mockupOption.apply {
            mockupRv.adapter = DrawableAdapter(EditLogoItems.mockup_list) {
                mockupDrawable = ContextCompat.getDrawable(requireContext(), it)
                applyBackground()
            }
            // Progress maps to a scale from 0.1 to 1: 5 gives 0.1, 60 gives 0.6.
            sizeSeekbar.setup(100, 100, null) { binding.editView.setLogoScale(maxOf(it, 10) / 100f) }
            shapeSeekbar.setup(100, 100, null) {
                mockupScale = maxOf(it, 10) / 100f
                applyBackground()
            }
        }
    }

    // The background fills the view and the mockup sits on it, centred at its chosen size.
    private fun applyBackground() {
        // Order is bottom to top: the background first, then the mockup, so layers.size - 1 is the
        // mockup's index, 1 with a background and 0 without.
        val layers = listOfNotNull(backgroundDrawable, mockupDrawable)
        binding.editView.background = if (layers.isEmpty()) null else LayerDrawable(layers.toTypedArray()).apply {
            if (mockupDrawable != null) {
                // The inset comes from the view's width and is used on all four sides: width 1000
                // and scale 0.6 give 200, leaving the mockup 600 wide; before layout the width is
                // 0 and so is the inset.
                val inset = ((1 - mockupScale) * binding.editView.width / 2).toInt()
                setLayerInset(layers.size - 1, inset, inset, inset, inset)
            }
        }
    }

    /**
     * The chosen colour reaches onColor only through the positive button; the negative button just
     * closes the dialog.
     */
    private fun showColorPicker(onColor: (Int) -> Unit) {
        val builder = ColorPickerDialog.Builder(requireContext())
            .setTitle(R.string.edit_choose_color)
            .setPositiveButton(getString(R.string.edit_ok), ColorEnvelopeListener { envelope, _ -> onColor(envelope.color) })
            .setNegativeButton(getString(R.string.edit_cancel)) { dialog, _ -> dialog.dismiss() }
        builder.colorPickerView.setFlagView(CustomFlagVIew(requireContext(), R.layout.layout_color_flag))
        builder.show()
    }

    /**
     * The listener is attached after progress is set, so the starting value only fills the label
     * and isn't sent to onChange; EditView keeps its own values until the bar moves.
     */
    private fun SeekBar.setup(max: Int, start: Int, status: TextView?, onChange: (Int) -> Unit) {
        this.max = max
        progress = start
        status?.text = start.toString()
        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so changes made from code reach onChange as well.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                status?.text = progress.toString()
                onChange(progress)
            }

            // Required by the interface; nothing happens when a drag starts or stops.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
