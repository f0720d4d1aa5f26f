/*
 * Shows a camera preview screen: onCreate wires the back button and seek bar, then either starts
 * loading the CameraX process camera provider when camera permission is already granted or asks
 * for it first through a dialog. The provider future goes to a TaskRunnable on the main thread. A
 * single-thread executor lives from onCreate until onDestroy shuts it down.
 */
package com.solnotro.bigfontclear.ui.mirror

import app.clicklisteners.ActionClickListener
import app.task.SwitchCallback
import app.task.TaskRunnable
import brightness.BrightnessSeekListener
import brightness.PermissionResultCallback
import uihelpers.DialogButtonListener

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityMirrorBinding

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 相机镜子
 * Camera mirror screen with a camera preview and a seek bar.
 */
class MirrorActivity : AppCompatActivity() {
    companion object { const val DEFAULT_INDEX = 0 }

    lateinit var binding: ActivityMirrorBinding
    var cameraProvider: ProcessCameraProvider? = null
    lateinit var cameraExecutor: ExecutorService
    var zoom = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMirrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created in onCreate rather than at declaration, so onDestroy relies on onCreate having
        // run; shutdown lets queued tasks finish but refuses new ones.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.backButton.setOnClickListener(ActionClickListener(this, 6))
        binding.seekBar.setOnSeekBarChangeListener(BrightnessSeekListener(this))

        // Only an already granted permission loads the provider here; otherwise nothing
        // camera-related starts in onCreate.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val providerFuture = ProcessCameraProvider.getInstance(this)
            // The runnable fires once the future completes, on the main thread, and receives the
            // future itself.
            providerFuture.addListener(TaskRunnable(this, providerFuture), ContextCompat.getMainExecutor(this))
        } else {
            // Ask for the camera permission first; the two buttons grant or cancel
            AlertDialog.Builder(this)
                .setTitle(R.string.permission_camera_title)
                .setMessage(R.string.permission_camera_message)
                .setPositiveButton(R.string.permission_request, DialogButtonListener(0, PermissionResultCallback(this, 0)))
                .setNegativeButton(R.string.cancel, DialogButtonListener(1, PermissionResultCallback(this, 1)))
                .setCancelable(true)
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * registerForActivityResult must be called before the activity is created, which a property
     * initializer guarantees because it runs during construction.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SwitchCallback(this, 7))
}
