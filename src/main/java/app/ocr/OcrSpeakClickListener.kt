/*
 * Routes clicks on the OCR-speak screen by mode. Mode 0 closes the screen, mode 1 opens the image
 * picker, mode 2 acts on the activity's current stage, and any other mode opens the note editor
 * with the current text. Within mode 2, stage 1 captures a camera photo to a cache file, stage 2
 * either starts recognition or accepts typed text and moves to stage 3, and stage 3 toggles
 * speech. Speech uses the platform TextToSpeech when ttsReady is set; otherwise it drives the
 * activity's ttsManager, reading and writing its ready, initializing and failure flags and its
 * pendingText directly. The activity's speaking and recognizing flags are shared with the
 * callbacks that later clear them.
 */
package app.ocr

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import app.tts.TtsManagerRunnable
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.NoteSourceType
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import com.solnotro.bigfontclear.ui.ocr.CapturePhotoCallback
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity
import java.io.File

class OcrSpeakClickListener(
    private val activity: OcrSpeakActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            2 -> {
                // Stage values other than 1, 2 and 3 make this click do nothing.
                when (activity.stage) {
                    1 -> {
                        val imageCapture = activity.imageCapture
                        // A null imageCapture means a capture cannot run yet, so the click only
                        // shows a toast.
                        if (imageCapture == null) {
                            Toast.makeText(activity, R.string.ocr_speak_camera_not_ready, Toast.LENGTH_SHORT).show()
                        } else {
                            val cacheDir = activity.cacheDir
                            // The millisecond timestamp gives each capture its own file name in
                            // the cache directory, so earlier captures are not overwritten.
                            val file = File(cacheDir, "ocr_capture_${System.currentTimeMillis()}.jpg")
                            val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                            
                            // Because the main executor is passed, CapturePhotoCallback runs on
                            // the UI thread and may touch views directly.
                            val executor = ContextCompat.getMainExecutor(activity)
                            val callback = CapturePhotoCallback(activity, file)
                            
                            imageCapture.takePicture(outputFileOptions, executor, callback)
                        }
                    }
                    2 -> {
                        // Null edit text becomes an empty string, so an untouched field counts as
                        // blank and triggers recognition.
                        val text = activity.binding.etText.text?.toString()?.let { it.trim() } ?: ""
                        if (text.isBlank()) {
                            // The recognizing flag stops repeated clicks from starting a second
                            // recognition; OcrSpeakCallback and OcrSpeakResultCallback.onFailure
                            // clear it.
                            if (!activity.recognizing) {
                                activity.recognizeImage()
                            }
                        } else {
                            // Text already in the field skips recognition. It is shown and saved
                            // as a 48-character snippet in the same way OcrSpeakCallback handles
                            // recognized text.
                            activity.binding.tvResultText.text = text
                            val singleLine = text.trim().replace("\n", " ")
                            val snippet = singleLine.take(48)
                            if (!snippet.isBlank()) {
                                activity.getSharedPreferences("ocr_speak_last", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("snippet", snippet)
                                    .apply()
                            }
                            activity.showStage(3, false)
                        }
                    }
                    3 -> {
                        val inputText = activity.currentSpeakText()
                        if (inputText.isBlank()) {
                            Toast.makeText(activity, R.string.ocr_speak_text_empty, Toast.LENGTH_SHORT).show()
                        } else {
                            // A click while speaking acts as stop. Both the manager and the
                            // platform engine are halted, because either one may be doing the
                            // speaking.
                            if (activity.speaking) {
                                val manager = activity.ttsManager
                                if (manager != null) {
                                    // Stop the Chinese TTS manager and drop any queued text
                                    // Clearing pendingText keeps text queued during initialization
                                    // from being spoken after the stop.
                                    manager.isSpeaking = false
                                    manager.pendingText = null
                                    Log.d("ChineseTtsManager", "stop: 停止朗读")
                                }
                                activity.tts?.stop()
                                activity.speaking = false
                            } else if (!activity.ttsReady) {
                                val manager = activity.ttsManager
                                if (manager != null) {
                                    // Speech is capped at 800 characters; a 1,000-character text
                                    // is spoken as its first 800 characters.
                                    val truncatedText = inputText.take(800)
                                    if (truncatedText.isBlank()) {
                                        Log.w("ChineseTtsManager", "speak: 文本为空")
                                    } else {
                                        if (manager.isReady) {
                                            manager.speakNow(truncatedText)
                                        } else {
                                            val initializing = manager.isInitializing
                                            val mainHandler = manager.mainHandler
                                            // There are three outcomes. If the manager is still
                                            // initializing and has not failed, the text is cached
                                            // in pendingText and mode 4 is posted. If
                                            // initialization failed, mode 5 is posted. If
                                            // initialization never started, mode 6 is posted.
                                            val runnable = if (initializing && !manager.initFailed) {
                                                Log.d("ChineseTtsManager", "speak: TTS初始化中，缓存文本等待朗读")
                                                manager.pendingText = truncatedText
                                                TtsManagerRunnable(manager, 4)
                                            } else if (manager.initFailed) {
                                                Log.w("ChineseTtsManager", "speak: TTS初始化失败")
                                                TtsManagerRunnable(manager, 5)
                                            } else {
                                                Log.w("ChineseTtsManager", "speak: TTS未初始化")
                                                TtsManagerRunnable(manager, 6)
                                            }
                                            // The runnable is posted to the manager's handler
                                            // instead of running inline, so it runs after this
                                            // click handler returns.
                                            mainHandler.post(runnable)
                                        }
                                    }
                                }
                                return
                            } else {
                                // speaking is set and the progress views shown before speak is
                                // called. OcrSpeakUiUpdater with a non-zero mode and
                                // OcrSpeakCallback mode 1 are the code that clears speaking again.
                                activity.speaking = true
                                activity.binding.progressSpeak.setVisibility(View.VISIBLE)
                                activity.binding.tvSpeakStatus.setVisibility(View.VISIBLE)
                                val truncatedText = inputText.take(800)
                                // QUEUE_FLUSH drops anything still queued. "ocr_speak" is the utterance id.
                                activity.tts?.speak(truncatedText, TextToSpeech.QUEUE_FLUSH, null, "ocr_speak")
                            }
                            // This is reached after a stop or after platform speech starts, so the
                            // button reflects the new speaking flag.
                            activity.updateActionButton()
                        }
                    }
                }
            }
            1 -> {
                // Requests content of any image MIME type through the activity's registered picker
                // launcher.
                activity.pickImageLauncher.launch("image/*")
            }
            else -> {
                val content = activity.currentSpeakText()
                if (content.isBlank()) {
                    Toast.makeText(activity, R.string.ocr_speak_text_empty, Toast.LENGTH_SHORT).show()
                } else {
                    val title = activity.getString(R.string.ocr_speak_note_title)
                    val sourceType = NoteSourceType.OCR_SPEAK
                    // imagePath, which OcrSpeakResultCallback sets for picked images, becomes the
                    // note's source reference.
                    val sourceRefId = activity.imagePath

                    // The editor is prefilled with a fixed title, the current text, the OCR_SPEAK
                    // source type and the GENERAL category.
                    val noteIntent = NoteEditActivity.IntentFactory.createIntent(
                        activity,
                        title,
                        content,
                        sourceType,
                        sourceRefId,
                        NoteCategory.GENERAL
                    )
                    activity.startActivity(noteIntent)
                }
            }
        }
    }
}
