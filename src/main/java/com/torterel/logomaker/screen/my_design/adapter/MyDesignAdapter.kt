/*
 * Lists saved logos, recent or favourite, each with its image, description, date and time. A tap
 * on a row reports its item; a tap on the option button reports the item and its position.
 */
package com.torterel.logomaker.screen.my_design.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torterel.logomaker.databinding.ItemMyDesignBinding
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent

/**
 * Binds a list that mixes LogoRecent and LogoFavorite items into ItemMyDesignBinding rows and
 * loads each image with Glide. updateList replaces the whole list. The callbacks are installed
 * afterwards through the two setters. Both click handlers look the item up by the holder's
 * position at tap time, not by the item captured when the row was bound.
 */
class MyDesignAdapter(
    list: List<Any>?
) : RecyclerView.Adapter<MyDesignAdapter.MyDesignViewHolder>() {

    /**
     * A null list at construction is treated as empty, so getItemCount is 0 until updateList is
     * called.
     */
    private var item_list: List<Any> = list ?: emptyList()
    /**
     * Stays null until setOnItemClick is called; taps before then do nothing.
     */
    private var onItemClick: ((Any) -> Unit)? = null
    private var onOptionClick: ((Any, Int) -> Unit)? = null

    inner class MyDesignViewHolder(private val binding: ItemMyDesignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = item_list[position]
            // An item of any other type binds no content to the row.
            when (item) {
                is LogoRecent -> show(item.url, item.describe, item.date, item.time)
                is LogoFavorite -> show(item.url, item.describe, item.date, item.time)
            }

            binding.root.setOnClickListener {
                // bindingAdapterPosition reflects list updates made since binding. NO_POSITION
                // means the row is being removed or is not laid out yet, so the tap is ignored.
                val clickedPosition = bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(item_list[clickedPosition])
                }
            }
            binding.option.setOnClickListener {
                val clickedPosition = bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onOptionClick?.invoke(item_list[clickedPosition], clickedPosition)
                }
            }
        }

        private fun show(url: String, describe: String, date: String, time: String) {
            Glide.with(binding.root.context).load(url).into(binding.image)
            binding.description.text = describe
            binding.date.text = date
            binding.time.text = time
        }
    }

    fun updateList(list: List<Any>) {
        item_list = list
        // Every row is redrawn because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (Any) -> Unit) {
        onItemClick = listener
    }

    fun setOnOptionClick(listener: (Any, Int) -> Unit) {
        onOptionClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDesignViewHolder {
        val binding = ItemMyDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyDesignViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyDesignViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = item_list.size
}
