/*
 * Shows ShapeLogo items for single selection, with a stroke highlight that moves as the selection
 * changes. Each tap toggles the selection and reports it through onAddShape. A selected shape is
 * reported by its lowercase name, and a cleared selection by an empty string. getSelectedItem
 * separately returns the comma-prefixed name in its stored case.
 */
package com.torterel.logomaker.screen.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.ShapeItemBinding
import com.torterel.logomaker.model.local.ShapeLogo
import java.util.Locale

class ShapeAdapter(
    var shape_list: List<ShapeLogo>
) : RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder>() {

    /**
     * Holds -1 when no shape is selected. Otherwise it is the adapter position of the highlighted
     * row.
     */
    private var selectedPosition = -1
    var onAddShape: ((String) -> Unit)? = null


    inner class ShapeViewHolder(private val binding: ShapeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {

            with(binding){
                shape = shape_list[position]
            }
            // Captured when the row is bound, so the click callback reports the shape bound to
            // this row.
            val shape = shape_list[position]
            with(binding) {
                root.setOnClickListener {
                    val previousSelectedItem = selectedPosition
                    if (selectedPosition == bindingAdapterPosition) {
                        // Deselecting the already selected item (collapse)
                        selectedPosition = -1
                        onAddShape?.invoke("")  // Invoke with empty string
                    } else {
                        // Selecting a new item
                        selectedPosition = bindingAdapterPosition
                        // Locale.ROOT keeps lowercasing the same on every device locale.
                        onAddShape?.invoke(shape.name.lowercase(Locale.ROOT))
                    }

                    notifyItemChanged(previousSelectedItem)
                    notifyItemChanged(selectedPosition)

                }

                // Unselected rows get the gray_medium stroke instead of a transparent one.
                if (position == selectedPosition) {
                    binding.cardview.strokeColor =
                        ContextCompat.getColor(binding.root.context, R.color.common_color)
                } else {
                    binding.cardview.strokeColor = ContextCompat.getColor(binding.root.context,R.color.gray_medium)
                }
            }
        }
    }

    /**
     * Unlike onAddShape, this keeps the name's original case.
     */
    fun getSelectedItem():String {
        return if (selectedPosition != -1) {
            ","+shape_list[selectedPosition].name
        } else {
            ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val biding = ShapeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShapeViewHolder(biding)
    }

    /**
     * If shape_list is empty, the list shows no rows and getSelectedItem returns an empty string.
     */
    override fun getItemCount() = shape_list.size

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        holder.bind(position)
    }

}
