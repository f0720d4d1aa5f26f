/*
 * Receives activity results and recognition failures for the OCR-speak screen. Mode 1 expects a
 * picked image Uri: it copies the image into the cache directory, records its path, shows it as a
 * frozen preview and moves to stage 2. Other modes expect a Boolean permission result that either
 * hides the hint and starts the camera or shows the hint. onFailure ignores the mode and always
 * resets the recognition state.
 */
package app.ocr

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity
import java.io.File

class OcrSpeakResultCallback(
    private val activity: OcrSpeakActivity,
    private val mode: Int
) : OnFailureListener, ActivityResultCallback<Any?> {

    /**
     * On a recognition failure, the recognizing flag is cleared and loading is hidden, so a
     * new attempt can start.
     */
    override fun onFailure(e: Exception) {
        activity.recognizing = false
        activity.binding.stageLoading.setVisibility(View.GONE)
        Toast.makeText(activity, R.string.ocr_speak_recognize_failed, Toast.LENGTH_SHORT).show()
        activity.updateActionButton()
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            1 -> {
                // A null Uri, as returned when the picker is dismissed, leaves the screen
                // unchanged.
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        val inputStream = activity.contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            // use closes the input stream even when copying throws, and the
                            // exception is then caught below and reported as a toast.
                            inputStream.use { inputStream ->
                                val file = File(activity.cacheDir, "ocr_pick_${System.currentTimeMillis()}.jpg")
                                file.outputStream().use { fileOutputStream ->
                                    inputStream.copyTo(fileOutputStream, 8192)
                                }
                                activity.imagePath = file.absolutePath
                                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                                activity.showFrozenPreview(bitmap)
                                activity.showStage(2, true)
                            }
                        } else {
                            // A null stream from the resolver ends the handler silently, with no
                            // toast.
                            return
                        }
                    } catch (e: Exception) {
                        Toast.makeText(activity, R.string.ocr_speak_read_image_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // true means the permission was granted, so the camera starts.
                if (result as Boolean) {
                    activity.binding.tvPermissionHint.setVisibility(View.GONE)
                    activity.startCamera()
                } else {
                    activity.binding.tvPermissionHint.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
