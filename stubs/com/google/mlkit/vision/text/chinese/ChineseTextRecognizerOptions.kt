// Stand-in for ML Kit's ChineseTextRecognizerOptions (com.google.mlkit:text-recognition-chinese,
// not served): it selects tesseract's Simplified Chinese data, chi_sim.
package com.google.mlkit.vision.text.chinese

class ChineseTextRecognizerOptions private constructor() {
    val language = "chi_sim"

    class Builder {
        fun build() = ChineseTextRecognizerOptions()
    }
}
