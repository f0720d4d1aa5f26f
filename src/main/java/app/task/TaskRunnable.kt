package app.task

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.a_2
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity

import app.actions.TagHandler

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import concurrent.FutureProvider
import scanner.ScanResult

/**
 * Runs one of several tasks picked by kind. primary and secondary are cast differently in each
 * branch, so passing the wrong types for a kind throws ClassCastException when run() executes, not
 * at construction.
 */
class TaskRunnable(val kind: Int, val primary: Any?, val secondary: Any?) : Runnable {
    /**
     * The provider becomes primary and the activity becomes secondary, the reverse of this
     * constructor's parameter order, because kind 5 reads them that way.
     */
    constructor(activity: MirrorActivity, provider: FutureProvider) : this(5, provider, activity)

    override fun run() {
        val first = primary
        val second = secondary
        when (kind) {
            0 -> {
                val provider = (first as FutureProvider).get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                val activity = second as ColorPickerActivity
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                activity.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Clearing earlier bindings first leaves only this preview and capture
                    // attached to the shared provider.
                    provider.unbindAll()
                    provider.bindToLifecycle(activity, selector, preview, activity.imageCapture)
                } catch (e: Exception) {
                    Toast.makeText(activity, "无法启动相机: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val provider = (first as FutureProvider).get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                val fragment = second as FreezeCaptureFragment
                preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                fragment.imageCapture = ImageCapture.Builder().build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    provider.unbindAll()
                    // Binding to the view lifecycle owner stops the camera when the fragment's
                    // view is destroyed, even while the fragment itself lives on.
                    fragment.camera = provider.bindToLifecycle(fragment.viewLifecycleOwner, selector, preview, fragment.imageCapture)
                    // The zoom observer uses the same view lifecycle, so it is removed together
                    // with the camera binding.
                    fragment.camera?.cameraInfo?.zoomState?.observe(fragment.viewLifecycleOwner, FreezeCaptureFragment.FunctionObserver(TagHandler(fragment, 6)))
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), R.string.camera_init_failed, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                (first as FreezeCaptureFragment).startActivity(Intent(first.requireContext(), FreezeReadingActivity::class.java).apply {
                    putExtra("freeze_image_path", (second as File).absolutePath)
                })
            }
            3 -> {
                val provider = (first as FutureProvider).get() as ProcessCameraProvider
                val fragment = second as MagnifierFragment
                fragment.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                // sceneIndex is passed straight in as the lens-facing value. If no camera matches
                // it, bindToLifecycle throws and the toast below is shown.
                val selector = CameraSelector.Builder().requireLensFacing(fragment.sceneIndex).build()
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
                val provider = (first as FutureProvider).get() as ProcessCameraProvider
                val activity = second as MirrorActivity
                activity.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                // The mirror binds the front camera with a preview only, so no still capture is
                // available here.
                val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
                try {
                    // The field was assigned just above, so these safe calls always reach the
                    // provider.
                    activity.cameraProvider?.unbindAll()
                    activity.cameraProvider?.bindToLifecycle(activity, selector, preview)
                } catch (e: Exception) {
                    Toast.makeText(activity, "无法启动相机: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val provider = (first as FutureProvider).get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                val activity = second as OcrSpeakActivity
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                activity.imageCapture = ImageCapture.Builder().build()
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    provider.unbindAll()
                    provider.bindToLifecycle(activity, selector, preview, activity.imageCapture)
                    // The flag and the view swap only happen after binding succeeds. On failure,
                    // both keep their previous state.
                    activity.cameraBound = true
                    activity.binding.previewView.visibility = View.VISIBLE
                    activity.binding.ivFrozenPreview.visibility = View.GONE
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.ocr_camera_init_failed, Toast.LENGTH_SHORT).show()
                }
            }
            7 -> ViewTransition.a(first as ViewTransition, second as Array<View>)
            8 -> ResourcesCompat.FontCallback.a(first as ResourcesCompat.FontCallback, second as Typeface)
            9 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(first as ExtensionEmbeddingBackend.SplitListenerWrapper, second as ArrayList<*>)
            10 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, second as WindowLayoutInfo)
            11 -> FragmentStrictMode.b(first as FragmentStrictMode.Policy, second as Violation)
            12 -> FragmentStrictMode.a(first as String, second as Violation)
            else -> {
                // Every kind outside 0 to 12 lands here, so callers must pass the barcode callback
                // and a ScanResult.
                val callback = first as a_2.a
                val outer = callback.`this$0`
                val storeImage = outer.d
                val scanResult = second as ScanResult
                val activity = outer.a
                var fileUri: String? = null
                if (storeImage) {
                    val frame = scanResult.frame
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The YUV frame is compressed over its full size at JPEG quality 90, then
                    // decoded at half width and height. For example, 1920x1080 becomes 960x540.
                    val yuvImage = YuvImage(frame.image.data as ByteArray?, frame.imageFormat, frame.image.width, frame.image.height, null)
                    val rect = Rect(0, 0, frame.image.width, frame.image.height)
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, BitmapFactory.Options().apply { inSampleSize = 2 })
                    // Rotation is applied only when non-zero, which avoids an extra bitmap copy
                    // for upright frames.
                    if (frame.rotation != 0) {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(frame.rotation.toFloat()) }, false)
                    }
                    try {
                        // The file goes into the cache directory and is re-encoded at quality 100.
                        // If an IOException occurs, fileUri stays null and no image path is sent.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fileOutputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        fileUri = file.absolutePath
                    } catch (e2: IOException) {
                        Log.w("a", "Unable to create temporary file and store bitmap! $e2")
                    }
                }
                // The result uses the key names of the zxing scan intent, so callers reading those
                // extras keep working.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", scanResult.decodeResult.text)
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.decodeResult.format.toString())
                val s = scanResult.decodeResult.rawBytes
                // Raw bytes are attached only when present and non-empty.
                if (s != null && s.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", s)
                }
                val map = scanResult.decodeResult.metadata
                if (map != null) {
                    if (map.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString())
                    }
                    // Orientation is read as any Number and sent as an Int.
                    val num = map[ResultMetadataType.ORIENTATION] as Number?
                    if (num != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", num.toInt())
                    }
                    val str = map[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (str != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", str)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val iterable = map[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (iterable != null) {
                        // Segments are numbered from 0 in iteration order, giving
                        // SCAN_RESULT_BYTE_SEGMENTS_0, then _1, and so on.
                        var index = 0
                        for (next in iterable) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", next)
                            index++
                        }
                    }
                }
                // The image path is added only when the bitmap was actually written.
                if (fileUri != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", fileUri)
                }
                activity.setResult(-1, intent)
                outer.a()
            }
        }
    }
}
