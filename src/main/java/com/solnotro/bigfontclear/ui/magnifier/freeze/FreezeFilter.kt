package com.solnotro.bigfontclear.ui.magnifier.freeze

/**
 * Reading filters for a frozen frame. zoom is the camera zoom the home screen opens the capture
 * screen with for this filter.
 */
enum class FreezeFilter(val id: String, val displayName: String, val zoom: Float) {
    ORIGINAL("original", "原图", 1f),
    GRAY_SOFT("gray_soft", "柔和灰度", 2f),
    LARGE_FONT("large_font", "大字增强", 3f),
    HIGH_CONTRAST("high_contrast", "高对比度", 2.5f),
    CLEAR_VIEW("clear_view", "清晰明亮", 2f);

    object FilterLookup {
        /** An unknown id gives ORIGINAL. */
        fun fromId(id: String?): FreezeFilter = entries.firstOrNull { it.id == id } ?: ORIGINAL
    }
}
