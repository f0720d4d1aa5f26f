package com.solnotro.bigfontclear.data.mock

/**
 * Where a study note came from. value is the text stored in the JSON file and key the
 * text passed in Intent extras; they are the same. Unknown or missing text reads as MANUAL.
 */
enum class NoteSourceType(val value: String, val label: String) {
    MANUAL("manual", "手动录入"),
    OCR_SPEAK("ocr_speak", "拍照朗读"),
    ARTICLE("article", "银龄课堂");

    val key: String get() = value

    object SourceTypeParser {
        fun parse(key: String?): NoteSourceType = entries.firstOrNull { it.key == key } ?: MANUAL
    }

    companion object {
        fun parse(value: String): NoteSourceType = SourceTypeParser.parse(value)
    }
}
