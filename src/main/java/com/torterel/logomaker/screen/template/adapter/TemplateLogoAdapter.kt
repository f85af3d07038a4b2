/*
 * Shows the logo templates of one category. A tap reports the template and its position;
 * changeList swaps in another category's templates.
 */
package com.torterel.logomaker.screen.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.databinding.ItemTemplateLogoBinding
import com.torterel.logomaker.model.local.TemplateLogo

/**
 * The list is replaced only through changeList, and both binding and the click handler index
 * whichever list is current at that moment.
 */
class TemplateLogoAdapter(
    private var template_list: List<TemplateLogo>
) : RecyclerView.Adapter<TemplateLogoAdapter.TemplateLogoViewHolder>() {

    /**
     * This is null until setOnItemClick is called, so taps before then do nothing.
     */
    private var onItemClick: ((TemplateLogo, Int) -> Unit)? = null

    inner class TemplateLogoViewHolder(private val binding: ItemTemplateLogoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.templateLogo = template_list[position]
            binding.executePendingBindings()

            binding.root.setOnClickListener {
                // The position is read at tap time rather than captured from bind, so after
                // changeList or a move it names the row's current item. NO_POSITION means the row
                // has no settled position, and the tap is dropped.
                val clickedPosition = bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(template_list[clickedPosition], clickedPosition)
                }
            }
        }
    }

    fun setOnItemClick(listener: (TemplateLogo, Int) -> Unit) {
        onItemClick = listener
    }

    fun changeList(list: List<TemplateLogo>) {
        template_list = list
        // Every row is redrawn, because the old and new lists are not compared; the item count
        // then comes from the new list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateLogoViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = ItemTemplateLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplateLogoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateLogoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = template_list.size
}
