/*
 * Handles the color picker screen's buttons, with action choosing the behavior. 0 goes back. 1
 * captures a photo through CameraX into the cache directory. 2 drops the current photo and
 * restores the live preview with white placeholder values. Any other value copies the shown hex
 * text to the clipboard. Every case works only through the activity's shared state: imageCapture,
 * bitmap and binding.
 */
package app.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.colorpicker.TakePhotoCallback
import java.io.File

class PickerClickListener(val activity: ColorPickerActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // 返回上一页
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // If no ImageCapture use case is bound yet, the early return makes the tap do nothing.
            1 -> {
                // 拍照
                val imageCapture =
                    activity.imageCapture ?: return
                // A millisecond timestamp keeps each capture's file name distinct within the cache
                // directory.
                val photoFile = File(
                    activity.cacheDir,
                    "color_picker_${System.currentTimeMillis()}.jpg"
                )

                val outputOptions =
                    ImageCapture.OutputFileOptions.Builder(photoFile).build()

                // The main executor makes TakePhotoCallback run on the UI thread, and the callback
                // is handed the same file the image is written to.
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(activity),
                    TakePhotoCallback(activity, photoFile)
                )
            }
            2 -> {
                // 重新拍照：回到相机预览，准备下一次拍摄
                activity.bitmap?.recycle()
                activity.bitmap = null
                activity.binding.previewView.visibility = View.VISIBLE
                activity.binding.ivPhoto.visibility = View.GONE
                activity.binding.ivPhoto.setImageDrawable(null)
                activity.binding.tvTapHint.visibility = View.GONE
                activity.binding.btnCapture.visibility = View.VISIBLE
                activity.binding.btnRetake.visibility = View.GONE
                activity.binding.tvColorName.text = "请先拍照"
                // These defaults all describe white, so the hex text, RGB text and preview swatch
                // agree.
                activity.binding.tvHex.text = "#FFFFFF"
                activity.binding.tvRgb.text = "R: 255  G: 255  B: 255"
                activity.binding.colorPreview.setBackgroundColor(Color.WHITE)
            }
            else -> {
                // 复制 HEX 值到剪贴板
                val clipboard = activity.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The copied text is whatever tvHex currently shows, which is #FFFFFF right after
                // a retake.
                val clip = ClipData.newPlainText("Color", activity.binding.tvHex.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    "已复制: ${activity.binding.tvHex.text}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
