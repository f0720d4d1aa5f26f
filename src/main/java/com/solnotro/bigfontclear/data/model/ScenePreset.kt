package com.solnotro.bigfontclear.data.model

/**
 * 场景预设参数
 */
data class ScenePreset(
    val id: String,                  // 预设ID
    val name: String,                // 预设名称
    val iconRes: Int,                // 图标资源
    val defaultZoom: Float,          // 默认倍数
    val minZoom: Float,              // 最小倍数
    val maxZoom: Float,              // 最大倍数
    val type: PresetType = PresetType.PRESBYOPIA  // 预设类型，默认为老花眼分类
)
