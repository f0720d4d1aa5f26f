/*
 * Binds a fixed list of SeniorArticle items to thumbnail rows, each showing title, summary, a
 * category chip and an icon that FeatureIconMapper picks from the article id. Tapping a row hands
 * that row's article to itemClickListener, which the caller supplies. The row count is always the
 * list size, and the adapter has no way to change the list after construction.
 */
package com.solnotro.bigfontclear.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.FeatureIconMapper
import com.google.android.material.chip.Chip
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.SeniorArticle

class SeniorArticleThumbAdapter(
    private val items: List<SeniorArticle>,
    val itemClickListener: (SeniorArticle) -> Unit
) : RecyclerView.Adapter<SeniorArticleThumbAdapter.Holder>() {

    /**
     * Views are found once per holder and reused while the row is rebound to other positions.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imageThumb)
        val title: TextView = view.findViewById(R.id.textTitle)
        val summary: TextView = view.findViewById(R.id.textSummary)
        val category: Chip = view.findViewById(R.id.chip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_senior_article_thumb, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        holder.summary.text = article.summary
        holder.category.text = article.category
        holder.thumbnail.setImageResource(FeatureIconMapper.getFeatureIcon(article.id))
        // The listener is set again on every bind, so a recycled row reports the article at its
        // current position rather than the one it was first bound to.
        holder.itemView.setOnClickListener {
            itemClickListener(article)
        }
    }

    override fun getItemCount(): Int = items.size
}
