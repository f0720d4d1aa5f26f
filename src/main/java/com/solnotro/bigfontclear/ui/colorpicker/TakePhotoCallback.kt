package com.solnotro.bigfontclear.ui.colorpicker

import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

/**
 * Runs on the main executor PickerClickListener passes, so it updates the views directly: the taken
 * photo replaces the live preview and becomes the picture colours are picked from.
 */
class TakePhotoCallback(val activity: ColorPickerActivity, val photoFile: File) :
    ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val photo = BitmapFactory.decodeFile(photoFile.absolutePath) ?: return
        activity.bitmap = photo
        activity.binding.ivPhoto.setImageBitmap(photo)
        activity.binding.ivPhoto.visibility = View.VISIBLE
        activity.binding.previewView.visibility = View.GONE
        activity.binding.tvTapHint.visibility = View.VISIBLE
        activity.binding.btnCapture.visibility = View.GONE
        activity.binding.btnRetake.visibility = View.VISIBLE
    }

    override fun onError(exception: ImageCaptureException) {
        Toast.makeText(activity, "拍照失败：${exception.message}", Toast.LENGTH_SHORT).show()
    }
}
