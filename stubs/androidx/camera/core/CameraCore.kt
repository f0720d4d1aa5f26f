// Stand-in for CameraX core (androidx.camera:camera-core). CameraX is not served here and a camera is
// a device, so this plays a phone with a back camera (zoom 1x-8x, flash unit) and a front camera
// (zoom 1x-4x, no flash). A frame is a plain generated picture of eight colour bars (mirrored on the
// front camera) magnified about its centre by the zoom ratio. Only what the app calls is here.
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Looper
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class CameraSelector private constructor(internal val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK
        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }
        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

/** A use case runs on the one camera it is bound to (ProcessCameraProvider.bindToLifecycle). */
abstract class UseCase {
    internal var camera: Camera? = null
}

class Preview private constructor() : UseCase() {
    /** Receives each frame of the bound camera while it runs; PreviewView shows it. */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    internal var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        camera?.takeIf { it.active }?.let { provider?.onFrame(it.frame()) }
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    class Builder {
        /** One sensor mode here, so the capture mode changes nothing. */
        fun setCaptureMode(captureMode: Int): Builder = this
        fun build(): ImageCapture = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor()

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** Takes the running camera's current frame and writes it as a JPEG; the callback runs on executor. */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val cam = camera
        val frame = cam?.takeIf { it.active }?.frame()
        executor.execute {
            if (frame == null) {
                callback.onError(ImageCaptureException(if (cam == null) ERROR_INVALID_CAMERA else ERROR_CAMERA_CLOSED, "Camera is not running", null))
                return@execute
            }
            try {
                FileOutputStream(options.file).use { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                callback.onImageSaved(OutputFileResults())
            } catch (e: IOException) {
                callback.onError(ImageCaptureException(ERROR_FILE_IO, "Cannot write ${options.file}", e))
            }
        }
    }

    companion object {
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
        const val ERROR_INVALID_CAMERA = 4
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

class ZoomState internal constructor(val zoomRatio: Float, val minZoomRatio: Float, val maxZoomRatio: Float)

class CameraInfo internal constructor(val zoomState: LiveData<ZoomState>)

class CameraControl internal constructor(private val camera: Camera) {
    /** Fails, changing nothing, while the camera is not running or for a ratio outside its range. */
    fun setZoomRatio(ratio: Float): ListenableFuture<Void?> = camera.change {
        require(ratio in 1f..camera.maxZoom) { "Zoom ratio $ratio is out of range 1.0-${camera.maxZoom}" }
        camera.zoom = ratio
    }

    fun enableTorch(torch: Boolean): ListenableFuture<Void?> = camera.change {
        check(camera.hasFlash) { "No flash unit" }
        camera.torch = torch
    }
}

/**
 * One physical camera. It runs while a use case is bound to it for a lifecycle that is at least
 * started; when it stops, zoom returns to 1x and the torch goes off, as on a phone.
 */
class Camera internal constructor(internal val lensFacing: Int, internal val maxZoom: Float, internal val hasFlash: Boolean) {
    internal var zoom = 1f
    internal var torch = false
    internal var active = false
    internal val bindings = mutableMapOf<UseCase, LifecycleOwner>()
    private val zoomLive = MutableLiveData(ZoomState(1f, 1f, maxZoom))
    val cameraInfo = CameraInfo(zoomLive)
    val cameraControl = CameraControl(this)
    internal val observer = LifecycleEventObserver { owner, event ->
        if (event == Lifecycle.Event.ON_DESTROY) bindings.entries.filter { it.value === owner }.forEach { unbind(it.key) }
        update()
    }

    internal fun unbind(useCase: UseCase) {
        bindings.remove(useCase)
        useCase.camera = null
    }

    internal fun update() {
        val running = bindings.values.any { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        if (running == active) return
        active = running
        if (!running) {
            zoom = 1f
            torch = false
        }
        publish()
    }

    internal fun change(block: () -> Unit): ListenableFuture<Void?> {
        val future = ResolvableFuture.create<Void?>()
        try {
            check(active) { "Camera is not active" }
            block()
            publish()
            future.set(null)
        } catch (e: RuntimeException) {
            future.setException(e)
        }
        return future
    }

    private fun publish() {
        val state = ZoomState(zoom, 1f, maxZoom)
        if (Looper.myLooper() == Looper.getMainLooper()) zoomLive.value = state else zoomLive.postValue(state)
        if (active) bindings.keys.filterIsInstance<Preview>().forEach { it.surfaceProvider?.onFrame(frame()) }
    }

    internal fun frame(): Bitmap {
        val pixels = IntArray(FRAME_WIDTH * FRAME_HEIGHT)
        val half = FRAME_WIDTH / 2f
        for (x in 0 until FRAME_WIDTH) {
            var source = ((x - half) / zoom + half).toInt().coerceIn(0, FRAME_WIDTH - 1)
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) source = FRAME_WIDTH - 1 - source
            val colour = BARS[source * BARS.size / FRAME_WIDTH]
            for (y in 0 until FRAME_HEIGHT) pixels[y * FRAME_WIDTH + x] = colour
        }
        return Bitmap.createBitmap(pixels, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val FRAME_WIDTH = 640
        const val FRAME_HEIGHT = 480
        // White, yellow, cyan, green, magenta, red, blue, black.
        val BARS = intArrayOf(-0x1, -0x100, -0xff0001, -0xff0100, -0xff01, -0x10000, -0xffff01, -0x1000000)
    }
}
