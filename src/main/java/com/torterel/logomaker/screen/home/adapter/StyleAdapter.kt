/*
 * Lists StyleLogo items with one optional selection, highlighted with a stroke in common_color. A
 * tap on the selected row clears the selection and sends an empty string to onAddStyle. A tap on
 * another row selects it and sends its lowercase name. getSelectedItem returns the same lowercase
 * name with a leading comma.
 */
package com.torterel.logomaker.screen.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.ItemStyleLogoBinding
import com.torterel.logomaker.model.local.StyleLogo
import java.util.Locale

class StyleAdapter(
    private val style_list: List<StyleLogo>
) : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    /**
     * -1 means no style is selected. The click listener and getSelectedItem both read this value.
     */
    private var selectedPosition = -1

    var onAddStyle: ((String) -> Unit)? = null


    inner class StyleViewHolder(private val binding: ItemStyleLogoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Captured when the row is bound, so the listener reports the style for this row.
            val style = style_list[position]
            binding.style = style_list[position]

            // Set click listener
            binding.root.setOnClickListener {
                val previousSelectedItem = selectedPosition
                // Selecting a row and then tapping it again clears the selection, so every style
                // can be turned off.
                if (selectedPosition == bindingAdapterPosition) {
                    selectedPosition = -1
                    onAddStyle?.invoke("") // Invoke with empty string to deselect
                } else {
                    selectedPosition = bindingAdapterPosition
                    onAddStyle?.invoke(style.name.lowercase(Locale.ROOT))
                }
                // Redraws both the row losing the highlight and the row gaining it. When a row is
                // deselected, the second call is given -1.
                notifyItemChanged(previousSelectedItem)
                notifyItemChanged(selectedPosition)

            }

            // Highlight the selected item
            if (position == selectedPosition) {
                binding.cardView.strokeColor = ContextCompat.getColor(binding.root.context, R.color.common_color)
            } else {
                binding.cardView.strokeColor = Color.TRANSPARENT
            }
        }
    }

     /**
      * Lowercases with Locale.ROOT, so a name "Modern" gives ",modern". This matches what
      * onAddStyle sent when the row was selected.
      */
     fun getSelectedItem():String {
        return if (selectedPosition != -1) {
            val selectedName = style_list[selectedPosition].name.lowercase(Locale.ROOT)
            ","+selectedName
        } else {
            ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = ItemStyleLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = style_list.size
}
