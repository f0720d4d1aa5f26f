/*
 * Binds saved reading frames to gallery cards. Each card decodes the frame image from its file
 * path and shows one meta line built from the scene label, the note or filter name, and the
 * creation time. Click and long-click listeners pass the bound frame to callbacks supplied by the
 * caller.
 */
package com.solnotro.bigfontclear.ui.freeze

import freezereading.SavedReadingFrame
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.freeze.FrameScene
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 保存帧列表 Adapter：每个卡片显示帧缩略图 + 一行小字（场景 · note 或滤镜名 · 时间）。
 * 点击 / 长按回调传入对应的 [SavedReadingFrame]。
 */
class FrameAdapter(
    private val frames: List<SavedReadingFrame>,
    val onItemClick: (SavedReadingFrame) -> Unit,
    private val onItemLongClick: (SavedReadingFrame) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once per adapter using the device locale at that moment; createdAt is passed to Date
     * as epoch milliseconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * ViewHolder：缩略图 + 一行 meta 文字。
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.item_image)
        val label: TextView = itemView.findViewById(R.id.item_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_item_frame, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates Holder, so this cast matches every holder it
        // receives.
        val h = holder as Holder
        val frame = frames[position]

        // 缩略图：直接从文件解码
        val bmp: Bitmap? = BitmapFactory.decodeFile(frame.imagePath)
        h.thumbnail.setImageBitmap(bmp)

        val sceneLabelRes = FrameScene.SceneLookup.fromId(frame.sceneTag).labelRes
        // 卡片展示 note；note 为空白时显示滤镜 label
        val noteOrFilterLabel = frame.note.ifBlank {
            FreezeFilter.FilterLookup.fromId(frame.filterId).displayName
        }
        // For example, a blank note gives "scene label · filter name · yyyy-MM-dd HH:mm", while a
        // non-blank note takes the filter name's place.
        val meta = "${h.itemView.context.getString(sceneLabelRes)} · $noteOrFilterLabel · " +
            dateFormat.format(Date(frame.createdAt))
        h.label.text = meta
        // The listeners are reset on each bind, so a recycled card reports the frame at its
        // current position.
        h.itemView.setOnClickListener { onItemClick(frame) }
        h.itemView.setOnLongClickListener {
            onItemLongClick(frame)
            true  // 消费长按事件
        }
    }

    override fun getItemCount(): Int = frames.size
}
