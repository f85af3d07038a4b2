/*
 * Shows ColorLogo items in a RecyclerView where at most one item can be selected. Tapping an item
 * toggles its selection and refreshes the old and new rows so the stroke highlight moves.
 * getSelectedItem turns the current choice into a suffix that starts with a comma.
 */
package com.torterel.logomaker.screen.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.ItemColorBinding
import com.torterel.logomaker.model.local.ColorLogo

class ColorAdapter(
    var color_list: List<ColorLogo>,
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Position of the selected item, or -1 when nothing is selected. It is reset only by tapping
     * the same item again.
     */
    private var selectedPosition = -1
    /**
     * Never invoked inside this adapter. Clicks only change the selection.
     */
    var onItemClick: ((Int) -> Unit)? = null // Click listener property

    inner class ColorViewHolder(private val binding: ItemColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int){
            binding.color= color_list[position]

            binding.root.setOnClickListener {
                // Example: item 2 is selected and the user taps item 5. previousSelectedItem is 2,
                // selectedPosition becomes 5, and both rows are redrawn. If the user taps item 2
                // instead, selectedPosition becomes -1.
                val previousSelectedItem = selectedPosition
                // bindingAdapterPosition is read when the click happens, not when the row is
                // bound, so the check still holds after rows shift.
                if (selectedPosition == bindingAdapterPosition) {
                    // If user clicks on the selected item, deselect it
                    selectedPosition = -1

                }else{
                    selectedPosition = bindingAdapterPosition
                }
                // Update the UI for changed items (previous selected and new selected)
                notifyItemChanged(previousSelectedItem)
                notifyItemChanged(selectedPosition)
            }
            // Both branches set the stroke because ViewHolders are recycled. Without the else
            // branch, a reused row could keep an old highlight.
            if (position == selectedPosition) {
                binding.cardView.strokeColor = ContextCompat.getColor(
                    binding.root.context,
                    R.color.common_color
                )

            } else {
                // Reset to transparent or default color
                binding.cardView.strokeColor = Color.TRANSPARENT

            }
        }
    }

    /**
     * Returns "," plus the name in its stored case, so a name "X" gives ",X". With no selection it
     * returns an empty string, so the result can be appended straight after other text.
     */
    fun getSelectedItem():String {
        return if (selectedPosition != -1) {
            ","+color_list[selectedPosition].name
        } else {
            ""
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val biding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(biding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return color_list.size
    }
}
