/*
 * A row of drawable choices (the backgrounds or the mockups of EditLogoItems): one square image
 * per drawable id; a tap hands the id to onItemClick.
 */
package com.torterel.logomaker.screen.edit_logo.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * image_list holds drawable resource ids; the tapped id, not a drawable, goes to onItemClick.
 */
class DrawableAdapter(
    var image_list: List<Int>,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<DrawableAdapter.DrawableViewHolder>() {

    inner class DrawableViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(position: Int) {
            imageView.setImageResource(image_list[position])
            // The position is read when the tap happens rather than taken from bind, so the id
            // matches the holder's current place.
            imageView.setOnClickListener { onItemClick(image_list[bindingAdapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawableViewHolder {
        // Each item is 56dp square with an end margin of an eighth of that: at density 2.0 that is
        // 112 px with a 14 px margin.
        val size = (56 * parent.resources.displayMetrics.density).toInt()
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return DrawableViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: DrawableViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return image_list.size
    }
}
