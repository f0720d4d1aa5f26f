/*
 * Defines zoom presets as plain data, each pairing an id and label with a default zoom and the
 * lower and upper bounds it may move between. Each preset is tagged PRESBYOPIA or EYE_DISEASE.
 * Three functions return fixed lists, and scenePresets joins them into one list.
 */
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

/**
 * Presets step by 50 degrees, and the default and both bounds rise together with each bound 0.5
 * from the default; for example, 200 度 gives 2.0 within 1.5 to 2.5.
 */
fun getPresbyopiaPresets(): List<ScenePreset> = listOf(
    ScenePreset("presbyopia_100", "100 度", 0, 1.5f, 1.0f, 2.0f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_150", "150 度", 0, 1.8f, 1.3f, 2.3f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_200", "200 度", 0, 2.0f, 1.5f, 2.5f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_250", "250 度", 0, 2.3f, 1.8f, 2.8f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_300", "300 度", 0, 2.5f, 2.0f, 3.0f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_350", "350 度", 0, 2.8f, 2.3f, 3.3f, type = PresetType.PRESBYOPIA),
    ScenePreset("presbyopia_400", "400 度", 0, 3.0f, 2.5f, 3.5f, type = PresetType.PRESBYOPIA),
)

/**
 * Macular and glaucoma share identical zoom values, so only their ids and names tell them apart.
 */
fun getEyeDiseasePresets(): List<ScenePreset> = listOf(
    ScenePreset("cataract", "白内障", 0, 2.0f, 1.5f, 2.5f, type = PresetType.EYE_DISEASE),
    ScenePreset("macular", "黄斑病变", 0, 1.6f, 1.2f, 2.0f, type = PresetType.EYE_DISEASE),
    ScenePreset("glaucoma", "青光眼", 0, 1.6f, 1.2f, 2.0f, type = PresetType.EYE_DISEASE),
)

/**
 * These omit type, so they take the PRESBYOPIA default, and their ranges are not centred; for
 * example, threading spans 2.5 to 5.0 around 3.0.
 */
fun getHomeScenePresets(): List<ScenePreset> = listOf(
    ScenePreset("medicine", "看药盒", 0, 1.5f, 1.0f, 2.5f),
    ScenePreset("newspaper", "读报纸", 0, 2.0f, 1.5f, 3.0f),
    ScenePreset("sign", "看路牌", 0, 2.5f, 2.0f, 4.0f),
    ScenePreset("threading", "穿针线", 0, 3.0f, 2.5f, 5.0f),
    ScenePreset("document", "查单据", 0, 3.0f, 2.0f, 5.0f),
)

/**
 * Order is presbyopia, then eye disease, then home scenes, giving 15 entries in all.
 */
val scenePresets: List<ScenePreset> = getPresbyopiaPresets() + getEyeDiseasePresets() + getHomeScenePresets()
