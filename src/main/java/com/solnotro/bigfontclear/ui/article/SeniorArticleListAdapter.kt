/*
 * Inflates item_senior_article rows and keeps each row's title, summary and category chip in a
 * Holder, which onCreateViewHolder creates from a parent-sized inflation.
 */
package com.solnotro.bigfontclear.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.solnotro.bigfontclear.R

class SeniorArticleListAdapter :
    RecyclerView.Adapter<SeniorArticleListAdapter.Holder>() {

    /**
     * The three views are looked up once when the holder is made, so later binds of a recycled row
     * reuse them without searching the view tree again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView
        val summary: TextView
        val chip: Chip

        init {
            title = view.findViewById(R.id.textTitle)
            summary = view.findViewById(R.id.textSummary)
            chip = view.findViewById(R.id.chip)
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_senior_article, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        throw NullPointerException()
    }
}
