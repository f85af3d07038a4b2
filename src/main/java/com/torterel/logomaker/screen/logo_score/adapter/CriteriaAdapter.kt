/*
 * Lists the scored criteria of a logo evaluation, one item_criteria row per LogoCriteria, in the
 * order given (LogoCriteriaItems.createCriteriaList). Used by the result and logo-score screens.
 */
package com.torterel.logomaker.screen.logo_score.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torterel.logomaker.databinding.ItemCriteriaBinding
import com.torterel.logomaker.model.local.LogoCriteria

class CriteriaAdapter(
    private val criteria_list: List<LogoCriteria>
) : RecyclerView.Adapter<CriteriaAdapter.CriteriaViewHolder>() {

    inner class CriteriaViewHolder(private val binding: ItemCriteriaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.criteria = criteria_list[position]
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriteriaViewHolder {
        val binding = ItemCriteriaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CriteriaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CriteriaViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = criteria_list.size
}
