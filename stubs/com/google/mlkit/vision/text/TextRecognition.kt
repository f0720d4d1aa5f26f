// Stand-in for ML Kit's TextRecognition / TextRecognizer (com.google.mlkit:text-recognition, not
// served): process hands the image file to Debian's `tesseract` command (packages tesseract-ocr and
// tesseract-ocr-chi-sim) on a background thread and returns its text in a play-services Task.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import java.io.IOException
import java.util.concurrent.Executors

object TextRecognition {
    @JvmStatic
    fun getClient(options: ChineseTextRecognizerOptions): TextRecognizer = TextRecognizer(options.language)
}

class TextRecognizer internal constructor(private val language: String) {

    /** Listeners added without an executor run on the main thread, as with ML Kit. */
    fun process(image: InputImage): Task<Text> = Tasks.call(executor) {
        val process = ProcessBuilder("tesseract", image.file.absolutePath, "stdout", "-l", language)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
        val code = process.waitFor()
        if (code != 0) throw IOException("tesseract exited with $code")
        Text(output.trim())
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "text-recognition").apply { isDaemon = true } }
    }
}
