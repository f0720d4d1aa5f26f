/*
 * Shows guide steps as RecyclerView rows, each with its number, title, body and a check box. The
 * check box starts from the given set of done ids. Each user toggle is passed to the callback with
 * the step id and new state. The adapter itself never changes the done set.
 */
package com.solnotro.bigfontclear.ui.guide

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solnotro.bigfontclear.databinding.ItemDisplayGuideStepBinding

class DisplayGuideStepAdapter(
    private val steps: List<DisplayGuideStep>,
    private val doneIds: Set<String>,
    private val onStepChecked: (String, Boolean) -> Unit
) : RecyclerView.Adapter<DisplayGuideStepAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemDisplayGuideStepBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        // Rows are numbered from 1, so position 0 shows "1".
        holder.binding.subtitleText.text = (position + 1).toString()
        holder.binding.titleText.text = step.title
        holder.binding.detailText.text = step.body
        // The old listener is taken off first, so setting the state of a recycled row reports
        // nothing for the step it showed before.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = doneIds.contains(step.id)
        // The listener is bound to this row's step id when the row is bound, and the next bind
        // replaces it.
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onStepChecked(step.id, isChecked)
        }
    }

    override fun getItemCount(): Int = steps.size

    inner class Holder(val binding: ItemDisplayGuideStepBinding) : RecyclerView.ViewHolder(binding.root)
}
