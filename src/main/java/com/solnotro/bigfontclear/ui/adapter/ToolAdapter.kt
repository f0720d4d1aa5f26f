/*
 * Builds the view holders for a list in which position 0 is a banner and every other position is a
 * tool card. getItemViewType turns a position into type 0 or 1, and onCreateViewHolder turns that
 * type into a BannerViewHolder inflated through ItemToolBinding or a ToolViewHolder inflated from
 * item_tool_card. The card path checks that the icon, description and name views exist before
 * wrapping the root, so a broken layout fails when the holder is created.
 */
package com.solnotro.bigfontclear.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ItemToolBinding

class ToolAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the first row is a banner: position 0 gives 0, and positions 1 or 5 give 1; these
     * values must match the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0 else 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {

            // Inflated with attachToRoot false because RecyclerView attaches item views itself;
            // only the binding's root view is kept.
            0 -> BannerViewHolder(
                ItemToolBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            1 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.item_tool_card,
                        parent,
                        false
                    )
                // 校验卡片布局中的必需子视图，缺少时抛出异常
                val missingId = when {
                    // Checks run in the order icon, description, name, so only the first missing
                    // id is reported; 0 means all three were found, since 0 is never a valid
                    // Android resource id.
                    ViewBindings.findChildViewById<ImageView>(view, R.id.imageToolIcon) == null -> R.id.imageToolIcon
                    ViewBindings.findChildViewById<TextView>(view, R.id.textToolDesc) == null -> R.id.textToolDesc
                    ViewBindings.findChildViewById<TextView>(view, R.id.textToolName) == null -> R.id.textToolName
                    else -> 0
                }
                if (missingId != 0) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // The cast requires the root of item_tool_card to be a MaterialCardView, otherwise
                // it throws ClassCastException.
                ToolViewHolder(view as MaterialCardView)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        if (holder is BannerViewHolder) {
            throw NullPointerException()
        }

        if (holder is ToolViewHolder) {
            throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    inner class BannerViewHolder(
        view: android.view.View
    ) : RecyclerView.ViewHolder(view)

    inner class ToolViewHolder(
        view: android.view.View
    ) : RecyclerView.ViewHolder(view)
}
