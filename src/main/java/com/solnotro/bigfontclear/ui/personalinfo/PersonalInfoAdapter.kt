/*
 * Shows a fixed list of PersonalInfoItem records in a RecyclerView, with one row per item and six
 * text views per row. onCreateViewHolder inflates the row layout and builds an
 * ItemPersonalInfoBinding by hand, checking each child view id in turn and throwing with the name
 * of the first one that is absent. onBindViewHolder copies the item's six strings into the held
 * views, and getItemCount reads the same list. The adapter reads the list by position and does not
 * change it, so the row count and the bound data stay in step only while the caller leaves the
 * list as it is.
 */
package com.solnotro.bigfontclear.ui.personalinfo

import infomodel.PersonalInfoItem
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ItemPersonalInfoBinding

class PersonalInfoAdapter(val items: List<PersonalInfoItem>) :
    RecyclerView.Adapter<PersonalInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, because RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_personal_info, parent, false)
        // Look up each required child view; the first missing one is reported
        var missingId = R.id.tv_info_subtitle
        val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_subtitle)
        if (subtitleView != null) {
            missingId = R.id.tv_info_content
            val contentView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_content)
            if (contentView != null) {
                missingId = R.id.tv_info_footer
                val footerView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_footer)
                if (footerView != null) {
                    missingId = R.id.tv_info_extra
                    val extraView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_extra)
                    if (extraView != null) {
                        missingId = R.id.tv_info_detail
                        val detailView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_detail)
                        if (detailView != null) {
                            missingId = R.id.tv_info_title
                            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info_title)
                            if (titleView != null) {
                                // The cast requires the root of item_personal_info to be a
                                // LinearLayout; any other root type fails here with a
                                // ClassCastException.
                                val binding = ItemPersonalInfoBinding(
                                    view as LinearLayout,
                                    subtitleView, contentView, footerView, extraView, detailView, titleView
                                )
                                return ViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the content and subtitle views
        // exist but the footer does not, missingId is tv_info_footer and the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            // RecyclerView passes a position from 0 until getItemCount(), so the index stays
            // inside the list.
            val item = items[position]
            titleView.text = item.title
            subtitleView.text = item.subtitle
            contentView.text = item.content
            detailView.text = item.detail
            extraView.text = item.extra
            footerView.text = item.footer
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder keeps the binding, so each bind uses the views found once at creation instead of
     * searching again.
     */
    class ViewHolder(val binding: ItemPersonalInfoBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
