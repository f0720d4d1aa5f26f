/*
 * Screen that lists six fixed personal-information entries in a vertical RecyclerView with
 * dividers. onCreate inflates the layout and builds the binding by checking each required child
 * id, then sets the content view. After that it sets the title, makes the back icon close the
 * screen, builds the entries from string resources and hands them to PersonalInfoAdapter. The list
 * is built once in onCreate and is not refreshed later.
 */
package com.solnotro.bigfontclear.ui.personalinfo

import infomodel.PersonalInfoItem
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityPersonalInfoListBinding

class PersonalInfoListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPersonalInfoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the view is attached to the window only at setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.activity_personal_info_list, null, false)
        // Look up each required child view; the first missing one is reported
        binding = run {
            // missingId always holds the id being looked up, so a failed lookup leaves the right
            // id for the message.
            var missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.title_bar
                    // The title bar is only checked for presence and is not passed to the binding,
                    // yet its absence still stops creation.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.title_bar) != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // return@run leaves the run block with the finished binding; the throw
                            // below runs only when a lookup failed.
                            return@run ActivityPersonalInfoListBinding(
                                view as LinearLayout, ivBack, recyclerView, tvTitle
                            )
                        }
                    }
                }
            }
            // For example, if iv_back and recycler_view exist but title_bar does not, the message
            // names title_bar.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        setContentView(binding.root)

        binding.tvTitle.text = getString(R.string.personal_info_list)
        // finish() closes this activity, so the previous screen in the back stack shows again.
        binding.ivBack.setOnClickListener { finish() }

        // LinearLayoutManager defaults to vertical, which matches the VERTICAL divider added
        // below, drawn between rows.
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        // Every entry shares the same detail and extra strings. The subtitle is sdk_note for the
        // first two entries and http_data for the other four, and the footer is sdk_dxt_detail for
        // the last four. The strings are resolved once, with the configuration current at
        // creation. List order is display order.
        val items = listOf(
            PersonalInfoItem(
                title = getString(R.string.sdk_zpl),
                subtitle = getString(R.string.sdk_note),
                content = getString(R.string.sdk_zpl_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_control_detail)
            ),
            PersonalInfoItem(
                title = getString(R.string.sdk_umeng),
                subtitle = getString(R.string.sdk_note),
                content = getString(R.string.sdk_umeng_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_control_detail2)
            ),
            PersonalInfoItem(
                title = getString(R.string.sdk_android_gdt),
                subtitle = getString(R.string.http_data),
                content = getString(R.string.sdk_gdt_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_dxt_detail)
            ),
            PersonalInfoItem(
                title = getString(R.string.sdk_android),
                subtitle = getString(R.string.http_data),
                content = getString(R.string.sdk_csj_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_dxt_detail)
            ),
            PersonalInfoItem(
                title = getString(R.string.sdk_android_baidu),
                subtitle = getString(R.string.http_data),
                content = getString(R.string.sdk_bd_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_dxt_detail)
            ),
            PersonalInfoItem(
                title = getString(R.string.sdk_android_kuaishou),
                subtitle = getString(R.string.http_data),
                content = getString(R.string.sdk_ks_detail),
                detail = getString(R.string.sdk_purpose),
                extra = getString(R.string.sdk_purpose_detail),
                footer = getString(R.string.sdk_dxt_detail)
            )
        )

        // The adapter keeps this list and reads it by position; nothing changes it after this
        // point.
        val adapter = PersonalInfoAdapter(items)
        binding.recyclerView.adapter = adapter
    }
}
