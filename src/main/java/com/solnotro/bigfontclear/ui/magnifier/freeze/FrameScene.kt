package com.solnotro.bigfontclear.ui.magnifier.freeze

import androidx.annotation.StringRes
import com.solnotro.bigfontclear.R

/** What a saved frame shows; key is stored as the frame's sceneTag. */
enum class FrameScene(val key: String, @StringRes val labelRes: Int) {
    MEDICINE("medicine", R.string.freeze_scene_medicine),
    NEWSPAPER("newspaper", R.string.freeze_scene_newspaper),
    SIGN("sign", R.string.freeze_scene_sign),
    DOCUMENT("document", R.string.freeze_scene_document),
    OTHER("other", R.string.freeze_scene_other);

    object SceneLookup {
        /** An unknown tag gives OTHER. */
        fun fromId(tag: String?): FrameScene = entries.firstOrNull { it.key == tag } ?: OTHER
    }
}
