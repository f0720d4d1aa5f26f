/*
 * Shows PermissionItem rows, each with an icon, a name, a description and a status text, and
 * reports taps through onItemClick. onCreateViewHolder builds ItemPermissionBinding by checking
 * four child ids in a fixed order and throws with the name of the first one missing.
 * onBindViewHolder fills the views and sets the status text and colour from item.granted. It also
 * installs a new click listener on each bind.
 */
package com.solnotro.bigfontclear.ui.privacy

import permissionmodel.PermissionItem
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ItemPermissionBinding

/**
 * onItemClick is given the tapped row's item.
 */
class PermissionAdapter(
    val items: List<PermissionItem>,
    val onItemClick: (PermissionItem) -> Unit
) : RecyclerView.Adapter<PermissionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_permission, parent, false)
        // Look up each required child view; the first missing one is reported
        var missingId = R.id.iv_permission_icon
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_permission_icon)
        if (iconView != null) {
            missingId = R.id.tv_permission_desc
            val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_permission_desc)
            if (descriptionView != null) {
                missingId = R.id.tv_permission_name
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_permission_name)
                if (titleView != null) {
                    missingId = R.id.tv_permission_status
                    val statusView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_permission_status)
                    if (statusView != null) {
                        // The cast requires the row layout's root to be a LinearLayout; any other
                        // root type throws ClassCastException.
                        val binding = ItemPermissionBinding(
                            view as LinearLayout, iconView, descriptionView, titleView, statusView
                        )
                        return ViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            val item = items[position]
            // When item.icon is null, setImageDrawable(null) clears any image left from the row's
            // earlier item.
            iconView.setImageDrawable(item.icon)
            titleView.text = item.title
            descriptionView.text = item.description

            val ctx = rootLayout.context
            // Text and colour are both set in each branch, so a recycled row never keeps the
            // previous item's status.
            statusView.text = if (item.granted) {
                ctx.getString(R.string.permission_status_granted)
            } else {
                ctx.getString(R.string.permission_status_denied)
            }
            statusView.setTextColor(
                ctx.getColor(
                    if (item.granted) R.color.permission_granted
                    else R.color.permission_denied
                )
            )

            // Reassigned on every bind, replacing the recycled holder's old listener, so a tap
            // reports the item now at this position.
            rootLayout.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * The count comes from the same list used in binding, so positions passed to onBindViewHolder
     * are always valid indices.
     */
    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemPermissionBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
