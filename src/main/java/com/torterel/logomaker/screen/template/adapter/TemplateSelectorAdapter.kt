/*
 * Shows the template categories with the chosen one outlined. A tap on another category moves the
 * outline and reports that category's position.
 */
package com.torterel.logomaker.screen.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.ItemTemplateSelectorBinding
import com.torterel.logomaker.model.local.TemplateSelector

class TemplateSelectorAdapter(
    private val selector_list: List<TemplateSelector>
) : RecyclerView.Adapter<TemplateSelectorAdapter.TemplateSelectorViewHolder>() {

    /**
     * This is the index of the outlined row; 0 outlines the first category before any tap or call
     * to setSelectedPosition.
     */
    private var selectedPosition = 0
    private var onItemClick: ((Int) -> Unit)? = null

    inner class TemplateSelectorViewHolder(private val binding: ItemTemplateSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.selector = selector_list[position]
            binding.executePendingBindings()

            binding.root.setOnClickListener {
                val clickedPosition = bindingAdapterPosition
                // A tap on the row that is already outlined neither redraws anything nor calls the
                // listener, so the listener fires only when the selection changes.
                if (clickedPosition == RecyclerView.NO_POSITION || clickedPosition == selectedPosition) {
                    return@setOnClickListener
                }
                val previousSelectedItem = selectedPosition
                selectedPosition = clickedPosition
                // Both rows are rebound, so the old one loses the common_color stroke and the new
                // one gains it. Example: with row 0 outlined, a tap on row 3 rebinds rows 0 and 3
                // and passes 3 to the listener.
                notifyItemChanged(previousSelectedItem)
                notifyItemChanged(selectedPosition)
                onItemClick?.invoke(selectedPosition)
            }

            // Both branches set the stroke because holders are recycled; otherwise a holder that
            // outlined one row would keep that outline when bound to another.
            if (position == selectedPosition) {
                binding.cardView.strokeColor =
                    ContextCompat.getColor(binding.root.context, R.color.common_color)
            } else {
                binding.cardView.strokeColor = ContextCompat.getColor(binding.root.context, R.color.gray_medium)
            }
        }
    }

    /**
     * This moves the outline without calling the listener and without checking the range; passing
     * the current position just rebinds that row.
     */
    fun setSelectedPosition(position: Int) {
        val previousSelectedItem = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousSelectedItem)
        notifyItemChanged(selectedPosition)
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateSelectorViewHolder {
        val binding = ItemTemplateSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplateSelectorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateSelectorViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = selector_list.size
}
