/*
 * Adapts a fixed list of tool items to a RecyclerView, inflating one tile layout per holder and
 * binding each position's icon and label. The click listener is set again on every bind with the
 * current item, so a recycled holder reports the item it now shows.
 */
package com.solnotro.bigfontclear.ui.more

import app.clicklisteners.PayloadClickListener

import lanvatia.MoreToolItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solnotro.bigfontclear.R

class MoreToolGridAdapter(
    val items: List<MoreToolItem>,
    val onItemClick: (MoreToolItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_more_tool_tile, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates Holder instances.
        val h = holder as Holder
        val item = items[position]
        h.icon.setImageResource(item.iconRes)
        h.title.setText(item.labelRes)
        h.itemView.setOnClickListener(PayloadClickListener(14, this, item))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding does no repeated findViewById calls.
         */
        val icon: ImageView = itemView.findViewById(R.id.ivTool)
        val title: TextView = itemView.findViewById(R.id.tvTool)
    }
}
