package com.solnotro.bigfontclear.data.model

/**
 * 预设类型
 */
enum class PresetType {
    /**
     * ScenePreset uses PRESBYOPIA as its type when none is passed.
     */
    PRESBYOPIA,  // 老花眼分类
    EYE_DISEASE  // 眼疾分类
}
