/*
 * Binds each ScenePreset to a grid cell that shows its name. A cell is marked selected when its
 * defaultZoom is within 0.01 of the zoom given at construction, and taps go to onPresetClick. Both
 * the list and currentZoom are fixed for the life of the adapter.
 */
package com.solnotro.bigfontclear.ui.fontscale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.ScenePreset
import kotlin.math.abs

/**
 * 场景预设适配器：当前缩放倍数与预设倍数接近时显示选中态，点击回调对应预设。
 */
class ScenePresetAdapter(
    private val scenes: List<ScenePreset>,
    private val currentZoom: Float,
    val onPresetClick: (ScenePreset) -> Unit,
) : RecyclerView.Adapter<ScenePresetAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // 预设的名称
        val label = view.findViewById<TextView>(R.id.tvPresetIcon)

        // 预设的容器
        val container = view.findViewById<View>(R.id.vPresetContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_preset, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scene = scenes[position]
        holder.label.text = scene.name
        // 选中态：当 currentZoom 与 scene.defaultZoom 足够接近时选中
        val selected = abs(currentZoom - scene.defaultZoom) < 0.01f
        holder.container.isSelected = selected
        // The listener is set again on every bind, so a recycled holder reports the scene it
        // currently shows.
        holder.itemView.setOnClickListener { onPresetClick(scene) }
    }

    override fun getItemCount(): Int = scenes.size
}
