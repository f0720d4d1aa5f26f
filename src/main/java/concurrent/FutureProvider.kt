package concurrent

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/** The future ProcessCameraProvider.getInstance returns; the camera tasks of TaskRunnable read the provider from it. */
typealias FutureProvider = ListenableFuture<ProcessCameraProvider>
