package com.solnotro.bigfontclear.ui.magnifier

import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.task.TaskRunnable
import com.solnotro.bigfontclear.R
import java.io.File

/**
 * The magnifier's shutter result: a saved picture opens in FreezeReadingActivity (TaskRunnable
 * kind 4); a failure shows a toast. CameraX calls it on the camera executor, so both go to the UI
 * thread.
 */
class CaptureFreezeFrameCallback(val fragment: MagnifierFragment, val file: File) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        fragment.activity?.runOnUiThread(TaskRunnable(4, fragment, file))
    }

    override fun onError(exception: ImageCaptureException) {
        fragment.activity?.runOnUiThread {
            Toast.makeText(fragment.requireContext(), R.string.toast_capture_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
