/*
 * Shows a list of ToolItem objects as rows inflated from ItemToolSmallBinding. Each row shows the
 * item's icon and label, and a tap passes the whole item to onToolClick.
 */
package com.solnotro.bigfontclear.ui.toolbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.databinding.ItemToolSmallBinding
import tools.ToolItem

class ToolAdapter(
    private val tools: List<ToolItem>,
    val onToolClick: (ToolItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemToolSmallBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemToolSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this inner ViewHolder; any other
        // holder type would throw ClassCastException.
        holder as ViewHolder
        val tool = tools[position]
        holder.binding.icon.setImageResource(tool.iconRes)
        holder.binding.label.text = tool.label
        // Rebinding replaces the listener, so a recycled row reports the tool it now shows.
        holder.binding.root.setOnClickListener { onToolClick(tool) }
    }

    override fun getItemCount(): Int = tools.size
}
