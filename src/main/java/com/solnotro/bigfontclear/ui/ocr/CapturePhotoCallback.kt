/*
 * Handles the result of a still capture started by OcrSpeakActivity.capturePhoto: a saved file
 * freezes the preview on that image and starts recognition, and an error only shows a toast.
 */
package com.solnotro.bigfontclear.ui.ocr

import android.graphics.BitmapFactory
import android.widget.Toast

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

import com.solnotro.bigfontclear.R

import java.io.File

class CapturePhotoCallback(
    val activity: OcrSpeakActivity,
    val outputFile: File
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // The path must be set before showStage, because stage 2 starts recognition only when
        // imagePath is non-blank.
        activity.imagePath = outputFile.absolutePath
        activity.showFrozenPreview(BitmapFactory.decodeFile(outputFile.absolutePath))
        activity.showStage(2, loadText = true)
    }

    override fun onError(exception: ImageCaptureException) {
        Toast.makeText(activity, R.string.ocr_speak_failed, Toast.LENGTH_SHORT).show()
    }
}
