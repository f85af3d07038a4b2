/*
 * The colour row of the text panel: one item_edit_text_color swatch per colour, the chosen one
 * outlined. A tap selects the swatch and hands its colour to onItemClick.
 */
package com.torterel.logomaker.screen.edit_logo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.ItemEditTextColorBinding
import com.torterel.logomaker.model.local.ColorLogo

class TextColorAdapter(
    var color_list: List<ColorLogo>,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<TextColorAdapter.TextColorViewHolder>() {

    /**
     * -1 means no swatch is outlined until the first tap.
     */
    private var selectedPosition = -1

    inner class TextColorViewHolder(private val binding: ItemEditTextColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // executePendingBindings draws the new colour at once, before a recycled holder shows
            // the colour it had before.
            binding.color = color_list[position]
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                val previousSelectedItem = selectedPosition
                selectedPosition = bindingAdapterPosition
                // The previous and the new swatch are rebound, so the outline moves from one to
                // the other.
                notifyItemChanged(previousSelectedItem)
                notifyItemChanged(selectedPosition)
                // Hands over the colour value held in ColorLogo, which EditLogoFragment has
                // already resolved from its resource id.
                onItemClick(color_list[selectedPosition].color)
            }
            // Set on every bind, because a recycled card would otherwise keep the outline of the
            // swatch it showed before.
            binding.cardView.strokeColor = if (position == selectedPosition) {
                ContextCompat.getColor(binding.root.context, R.color.common_color)
            } else {
                Color.TRANSPARENT
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextColorViewHolder {
        val binding = ItemEditTextColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextColorViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return color_list.size
    }
}
