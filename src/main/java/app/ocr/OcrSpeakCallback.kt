/*
 * Result callback for the OCR-speak screen, where the mode decides how the value is read. A
 * Boolean that is false marks TTS ready and creates the TextToSpeech engine with the activity as
 * its listener. A String ends speaking and is shown as a toast. An ML Kit Text result ends
 * recognition, fills the text fields and stores a short snippet. Modes 1 and above finish by
 * refreshing the action button from the updated flags.
 */
package app.ocr

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import com.google.mlkit.vision.text.Text
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity

class OcrSpeakCallback(
    private val activity: OcrSpeakActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Only false triggers setup; a true value leaves ttsReady and tts untouched.
                if (!(value as Boolean)) {
                    activity.ttsReady = true
                    activity.tts = TextToSpeech(activity, activity)
                }
            }
            1 -> {
                val message = value as String
                activity.speaking = false
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                activity.updateActionButton()
            }
            else -> {
                val result = value as Text
                activity.recognizing = false
                activity.binding.stageLoading.setVisibility(View.GONE)
                val text = result.text.trim()
                if (text.isBlank()) {
                    Toast.makeText(activity, R.string.ocr_speak_text_empty, Toast.LENGTH_SHORT).show()
                    // Blank recognition clears the edit field but leaves tvResultText showing its
                    // previous text.
                    activity.binding.etText.setText("")
                } else {
                    activity.binding.etText.setText(text)
                    activity.binding.tvResultText.setText(text)
                    // The snippet is the text with newlines replaced by spaces, cut to 48
                    // characters. A 60-character result is stored as its first 48 characters.
                    val singleLine = text.trim().replace("\n", " ")
                    val snippet = singleLine.take(48)
                    if (!snippet.isBlank()) {
                        // apply() writes asynchronously, and each new snippet overwrites the
                        // previous value under the "snippet" key.
                        activity.getSharedPreferences("ocr_speak_last", Context.MODE_PRIVATE)
                            .edit()
                            .putString("snippet", snippet)
                            .apply()
                    }
                }
                activity.updateActionButton()
            }
        }
    }
}
