/*
 * The font row of the text panel: a sample word drawn in each typeface, the chosen one in
 * common_color. A tap selects it and hands its typeface to onItemClick.
 */
package com.torterel.logomaker.screen.edit_logo.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R

class FontAdapter(
    var font_list: List<Typeface>,
    val onItemClick: (Typeface) -> Unit,
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    /**
     * The first typeface is shown as chosen from the start, though onItemClick isn't called for it
     * until a tap.
     */
    private var selectedPosition = 0

    /**
     * One recycled TextView per typeface, made in code; bind sets the typeface, the colour and the
     * tap each time it is reused.
     */
    inner class FontViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(position: Int) {
            textView.typeface = font_list[position]
            // Recoloured on every bind because recycled holders would otherwise keep the colour of
            // a row they showed before.
            textView.setTextColor(ContextCompat.getColor(textView.context,
                if (position == selectedPosition) R.color.common_color else R.color.gray_medium))
            textView.setOnClickListener {
                val previousSelectedItem = selectedPosition
                selectedPosition = bindingAdapterPosition
                // Both the old and the new row are rebound, so the old one turns grey and the new
                // one common_color; tapping the chosen row notifies it twice.
                notifyItemChanged(previousSelectedItem)
                notifyItemChanged(selectedPosition)
                onItemClick(font_list[selectedPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val textView = TextView(parent.context).apply {
            setText(R.string.edit_font_sample)
            textSize = 20f
            // 12dp of horizontal padding and half of that vertically: at density 3.0, 36 px and 18
            // px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return FontViewHolder(textView)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return font_list.size
    }
}
