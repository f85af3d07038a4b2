/*
 * Shows the picker's currently selected color in a flag popup: each refresh writes its hex code
 * into a text view and paints the same color into an alpha tile view, both looked up from the
 * inflated layout.
 */
package com.torterel.logomaker.screen.edit_logo

import android.content.Context
import android.widget.TextView

import com.torterel.logomaker.R
import com.skydoves.colorpickerview.AlphaTileView
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.flag.FlagView

class CustomFlagVIew(context: Context, layout: Int) : FlagView(context, layout) {
    private lateinit var textView: TextView
    private lateinit var alphaTileView: AlphaTileView

    init {
        textView = findViewById(R.id.flag_color_code)
        alphaTileView = findViewById(R.id.flag_color_layout)
    }

    override fun onRefresh(colorEnvelope: ColorEnvelope?) {
        // A null envelope leaves both views unchanged; otherwise the text always gets a "#" prefix
        // before the hex code.
        colorEnvelope?.let { textView.text = "#" + it.hexCode }
        colorEnvelope?.let { alphaTileView.setPaintColor(it.color) }
    }

    override fun onFlipped(isFlipped: Boolean?) {

    }

}
