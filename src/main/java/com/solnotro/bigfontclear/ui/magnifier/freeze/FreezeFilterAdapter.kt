/*
 * Binds each FreezeFilter to a checkable chip showing its display name, checking only the chip
 * that equals selectedFilter. A chip click updates the selection, rebinds every row and then
 * reports the chosen filter to the owner.
 */
package com.solnotro.bigfontclear.ui.magnifier.freeze

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.databinding.ItemFreezeFilterChipBinding

class FreezeFilterAdapter(
    private val filters: List<FreezeFilter>,
    val onFilterSelected: (FreezeFilter) -> Unit
) : RecyclerView.Adapter<FreezeFilterAdapter.Holder>() {

    /**
     * Starts as ORIGINAL; the activity sets it to the filter it restored, and a chip click changes it.
     */
    var selectedFilter: FreezeFilter = FreezeFilter.ORIGINAL

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemFreezeFilterChipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val filter = filters[position]
        holder.binding.root.text = filter.displayName
        holder.binding.root.isChecked = filter == selectedFilter
        holder.binding.root.setOnClickListener {
            // The selection is stored before notifyDataSetChanged so the rebind unchecks the
            // previous chip and checks this one; the callback runs last and sees the selection
            // already applied.
            selectedFilter = filter
            notifyDataSetChanged()
            onFilterSelected(filter)
        }
    }

    inner class Holder(val binding: ItemFreezeFilterChipBinding) :
        RecyclerView.ViewHolder(binding.root)
}
