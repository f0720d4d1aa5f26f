/*
 * Shows a list of ToolEntry objects as grid cells inflated from ItemToolBinding, setting each
 * cell's icon and label. A tap hands the entry's id string to onToolClick, which ToolboxFragment
 * passes to openTool to pick an activity.
 */
package com.solnotro.bigfontclear.ui.toolbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import toolgrid.ToolEntry
import com.solnotro.bigfontclear.databinding.ItemToolBinding

class ToolGridAdapter(
    val tools: List<ToolEntry>,
    val onToolClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemToolBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemToolBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Each bind sets a new click listener, so a recycled cell never reports the entry it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always returns this inner ViewHolder.
        holder as ViewHolder
        val tool = tools[position]
        holder.binding.icon.setImageResource(tool.iconRes)
        holder.binding.label.text = tool.label
        // The click reports the tool's key, not the entry itself
        holder.binding.root.setOnClickListener { onToolClick(tool.id) }
    }

    override fun getItemCount(): Int = tools.size
}
