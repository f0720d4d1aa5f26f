package com.solnotro.bigfontclear.data.mock

/**
 * Category of a study note. value is the text stored in the JSON file and key the
 * text passed in Intent extras; they are the same. Unknown or missing text reads as GENERAL.
 */
enum class NoteCategory(val value: String, val label: String) {
    GENERAL("general", "通用"),
    LIFE_BILL("life_bill", "生活缴费"),
    MEDICATION("medication", "用药提醒"),
    PHONE_STEP("phone_step", "手机操作");

    val key: String get() = value

    object CategoryParser {
        fun parse(key: String?): NoteCategory = entries.firstOrNull { it.key == key } ?: GENERAL
    }

    companion object {
        fun parse(value: String): NoteCategory = CategoryParser.parse(value)
    }
}
