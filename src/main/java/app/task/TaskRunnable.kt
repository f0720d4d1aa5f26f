/*
 * Runs one of several deferred UI jobs, chosen by an integer kind, with two untyped payloads that
 * run casts to whatever that kind expects. Kinds 0, 1, 3, 5 and 6 call get on a FutureProvider in
 * primary and bind a camera preview, plus an image capture use case except in kind 5, to an
 * activity or fragment lifecycle, showing a toast if binding throws. Kinds 2 and 4 open
 * FreezeReadingActivity for a saved image file, and kind 8 hands a typeface to a font callback. A
 * payload of the wrong type throws ClassCastException inside run.
 */
package app.task

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.core.content.res.ResourcesCompat

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity

import app.actions.TagHandler

import java.io.File

import concurrent.FutureProvider

/**
 * The meaning of primary and secondary depends on kind; for example, kind 2 expects a
 * FreezeCaptureFragment first and a File second, while the camera kinds expect the provider first.
 */
class TaskRunnable(val kind: Int, val primary: Any?, val secondary: Any?) : Runnable {
    /**
     * Fixes kind 5 and puts provider in primary and the activity in secondary, the order the kind
     * 5 branch casts them in.
     */
    constructor(activity: MirrorActivity, provider: FutureProvider) : this(5, provider, activity)

    override fun run() {
        val first = primary
        val second = secondary
        when (kind) {
            0 -> {
                val provider = (first as FutureProvider).get()
                val preview = Preview.Builder().build()
                val activity = second as ColorPickerActivity
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                // The capture use case is stored on the activity before binding, so the activity's
                // field and the bound use case are the same object; if binding throws, the field
                // still holds the unbound one.
                activity.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinding everything first releases use cases from any earlier bind on this
                    // provider before the new set is attached.
                    provider.unbindAll()
                    provider.bindToLifecycle(activity, selector, preview, activity.imageCapture)
                } catch (e: Exception) {
                    Toast.makeText(activity, "无法启动相机: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val provider = (first as FutureProvider).get()
                val preview = Preview.Builder().build()
                val fragment = second as FreezeCaptureFragment
                preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                fragment.imageCapture = ImageCapture.Builder().build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    provider.unbindAll()
                    // Binds to the view lifecycle rather than the fragment itself, so the camera
                    // follows the fragment's view; the returned camera is kept for the zoom
                    // observer on the next line.
                    fragment.camera = provider.bindToLifecycle(fragment.viewLifecycleOwner, selector, preview, fragment.imageCapture)
                    // Safe calls mean no observer is registered if no camera was stored; the
                    // observer shares the same view lifecycle owner.
                    fragment.camera?.cameraInfo?.zoomState?.observe(fragment.viewLifecycleOwner, FreezeCaptureFragment.FunctionObserver(TagHandler(fragment, 6)))
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), R.string.camera_init_failed, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                (first as FreezeCaptureFragment).startActivity(Intent(first.requireContext(), FreezeReadingActivity::class.java).apply {
                    // Only the absolute path string is passed, under the key freeze_image_path,
                    // which kind 4 uses as well.
                    putExtra("freeze_image_path", (second as File).absolutePath)
                })
            }
            3 -> {
                val provider = (first as FutureProvider).get()
                val fragment = second as MagnifierFragment
                // The provider is stored on the fragment before binding, so the fragment holds it
                // even when bindToLifecycle throws.
                fragment.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                // lensFacing is passed straight in. If no camera matches it, bindToLifecycle throws
                // and the toast below is shown.
                val selector = CameraSelector.Builder().requireLensFacing(fragment.lensFacing).build()
                fragment.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
                try {
                    provider.unbindAll()
                    fragment.camera = provider.bindToLifecycle(fragment.viewLifecycleOwner, selector, preview, fragment.imageCapture)
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), "无法启动相机: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                (first as MagnifierFragment).startActivity(Intent(first.requireContext(), FreezeReadingActivity::class.java).apply {
                    putExtra("freeze_image_path", (second as File).absolutePath)
                })
            }
            5 -> {
                val provider = (first as FutureProvider).get()
                val activity = second as MirrorActivity
                activity.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
                try {
                    // These calls go through the activity field assigned just above, so they reach
                    // the same provider; only the preview is bound, with no capture use case.
                    activity.cameraProvider?.unbindAll()
                    activity.cameraProvider?.bindToLifecycle(activity, selector, preview)
                } catch (e: Exception) {
                    Toast.makeText(activity, "无法启动相机: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val provider = (first as FutureProvider).get()
                val preview = Preview.Builder().build()
                val activity = second as OcrSpeakActivity
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                activity.imageCapture = ImageCapture.Builder().build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    provider.unbindAll()
                    provider.bindToLifecycle(activity, selector, preview, activity.imageCapture)
                    // The flag and the visibility switch run only after a successful bind; on
                    // failure the frozen preview stays as it was and only the toast appears.
                    activity.cameraBound = true
                    activity.binding.previewView.visibility = View.VISIBLE
                    activity.binding.ivFrozenPreview.visibility = View.GONE
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.ocr_camera_init_failed, Toast.LENGTH_SHORT).show()
                }
            }
            // A kind with no branch here matches nothing in the when, so run does nothing.
            8 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
        }
    }
}
