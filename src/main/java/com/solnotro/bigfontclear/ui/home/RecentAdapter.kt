/*
 * Shows saved reading frames as rows, each with a thumbnail decoded from the frame's image file
 * and a title from the display name of the filter looked up by the frame's filterId. Holder finds
 * the two child views once per inflated row, so each bind only refills them. A tap on a row passes
 * that frame to clickListener.
 */
package com.solnotro.bigfontclear.ui.home

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import freezereading.SavedReadingFrame

class RecentAdapter(
    val items: List<SavedReadingFrame>,
    val clickListener: (SavedReadingFrame) -> Unit
) : RecyclerView.Adapter<RecentAdapter.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnailImageView)
        val titleView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reading_frame, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val frame = items[position]
        // Decoding runs on every bind, so a recycled row reads its image file again each time it
        // scrolls back into view.
        val bitmap = BitmapFactory.decodeFile(frame.imagePath)
        holder.thumbnail.setImageBitmap(bitmap)
        val filter = FreezeFilter.FilterLookup.fromId(frame.filterId)
        holder.titleView.text = filter.displayName
        holder.itemView.setOnClickListener { clickListener(frame) }
    }

    override fun getItemCount(): Int = items.size
}
