// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): hands out the
// cameras of the CameraX stand-in (stubs/androidx/camera/core) and binds use cases to a lifecycle.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor(private val appContext: Context) {
    private val cameras = listOf(
        Camera(CameraSelector.LENS_FACING_BACK, 8f, true),
        Camera(CameraSelector.LENS_FACING_FRONT, 4f, false),
    )

    /** Binds the use cases to the camera the selector names; they run while owner is started and go when it is destroyed. */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        val camera = cameras.firstOrNull { it.lensFacing == selector.lensFacing }
            ?: throw IllegalArgumentException("No available camera can be found for lens facing ${selector.lensFacing}")
        check(owner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "Cannot bind to a destroyed lifecycle" }
        for (useCase in useCases.filterNotNull()) {
            check(useCase.camera == null || useCase.camera === camera) { "Use case is already bound to another camera" }
            useCase.camera = camera
            camera.bindings[useCase] = owner
        }
        owner.lifecycle.addObserver(camera.observer)
        camera.update()
        return camera
    }

    fun unbindAll() {
        for (camera in cameras) {
            camera.bindings.keys.toList().forEach { camera.unbind(it) }
            camera.update()
        }
    }

    companion object {
        private var instance: ProcessCameraProvider? = null

        /** One provider per application, ready at once. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> {
            val provider = instance?.takeIf { it.appContext === context.applicationContext }
                ?: ProcessCameraProvider(context.applicationContext).also { instance = it }
            return ResolvableFuture.create<ProcessCameraProvider>().apply { set(provider) }
        }
    }
}
