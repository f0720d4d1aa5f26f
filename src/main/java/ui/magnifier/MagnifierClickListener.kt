/*
 * Handles the magnifier's control buttons and picks the action by mode. Mode 0 pauses or resumes
 * the camera, 1 and 2 step the zoom, 3 toggles the torch, 4 shows or hides the scene panel, 5
 * switches the lens, and any other mode captures a freeze frame. Each toggle flips a fragment flag
 * first and then sets the button icon from the new value, so the icon follows the flag. The
 * branches that change icons need a non-null binding.
 */
package ui.magnifier

import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.CaptureFreezeFrameCallback
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import java.io.File

// mode selects which magnifier control was clicked.
class MagnifierClickListener(val fragment: MagnifierFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.cameraPaused = !fragment.cameraPaused
                fragment.binding!!.pauseButton.setImageResource(if (fragment.cameraPaused) R.mipmap.ic_magnifier_play else R.mipmap.ic_magnifier_pause)
                fragment.binding!!.pauseButton.contentDescription =
                    fragment.getString(if (fragment.cameraPaused) R.string.magnifier_resume else R.string.magnifier_pause)
                if (fragment.cameraPaused) {
                    // Pausing unbinds every use case from the provider, if there is one. Resuming
                    // goes through startCamera to bind again.
                    fragment.cameraProvider?.unbindAll()
                } else {
                    fragment.startCamera()
                }
            }
            1 -> {
                // zoomIndex stays within 0 and the last index of zoomLevels, and a click at either
                // end is ignored. For example, with 5 levels, index 4 cannot go up.
                if (fragment.zoomIndex < fragment.zoomLevels.lastIndex) {
                    fragment.zoomIndex += 1
                    fragment.applyZoomStep()
                }
            }
            2 -> {
                if (fragment.zoomIndex > 0) {
                    fragment.zoomIndex -= 1
                    fragment.applyZoomStep()
                }
            }
            3 -> {
                // With the front camera the torch is never toggled; a toast is shown instead.
                if (fragment.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    Toast.makeText(fragment.requireContext(), "前置摄像头不支持闪光灯", Toast.LENGTH_SHORT).show()
                } else {
                    fragment.torch = !fragment.torch
                    fragment.binding!!.torchButton.setImageResource(if (fragment.torch) R.mipmap.ic_magnifier_torch_on else R.mipmap.ic_magnifier_torch_off)
                    // The torch request is sent only when a camera exists; otherwise only the flag
                    // and the icon change.
                    fragment.camera?.cameraControl?.enableTorch(fragment.torch)
                }
            }
            4 -> {
                fragment.panelOpen = !fragment.panelOpen
                // GONE rather than INVISIBLE, so the closed panel takes no layout space.
                fragment.binding!!.sceneContainer.visibility = if (fragment.panelOpen) View.VISIBLE else View.GONE
                fragment.binding!!.panelToggle.setImageResource(if (fragment.panelOpen) R.mipmap.ic_magnifier_panel_open else R.mipmap.ic_magnifier_panel_closed)
            }
            5 -> {
                // The back camera switches to the front one; any other value becomes the back one.
                fragment.lensFacing =
                    if (fragment.lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
                    else CameraSelector.LENS_FACING_BACK
                fragment.binding!!.facingButton.setImageResource(
                    if (fragment.lensFacing == CameraSelector.LENS_FACING_FRONT) R.mipmap.ic_magnifier_camera_front else R.mipmap.ic_magnifier_camera_back
                )
                // The torch is switched off before startCamera rebinds, so it is not left on with
                // the front camera.
                if (fragment.lensFacing == CameraSelector.LENS_FACING_FRONT && fragment.torch) {
                    fragment.torch = false
                    fragment.binding!!.torchButton.setImageResource(R.mipmap.ic_magnifier_torch_off)
                }
                fragment.startCamera()
            }
            else -> {
                // With no ImageCapture use case, the click only shows a toast and returns.
                val capture = fragment.imageCapture
                if (capture == null) {
                    Toast.makeText(fragment.requireContext(), R.string.freeze_capture_not_ready, Toast.LENGTH_SHORT).show()
                    return
                }
                // Each capture writes a new JPEG in the cache directory, named with the current
                // time in milliseconds. CaptureFreezeFrameCallback handles the result on the
                // camera executor.
                val output = File(fragment.requireContext().cacheDir, "freeze_${System.currentTimeMillis()}.jpg")
                val options = ImageCapture.OutputFileOptions.Builder(output).build()
                capture.takePicture(
                    options,
                    fragment.cameraExecutor,
                    CaptureFreezeFrameCallback(fragment, output)
                )
            }
        }
    }
}
