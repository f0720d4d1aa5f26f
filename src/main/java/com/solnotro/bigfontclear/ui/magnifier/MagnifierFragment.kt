/*
 * Shows a live CameraX preview as a magnifier with stepped zoom, a dimming overlay, scene presets
 * and a freeze-frame capture. onViewCreated reads zoom limits from the arguments, builds the zoom
 * levels and wires the buttons. It starts the camera once CAMERA permission is held. startCamera
 * binds preview and ImageCapture to the view lifecycle, then applies the current level, which
 * applyZoomStep maps onto the bound camera's hardware range. A capture saves a JPEG to the cache,
 * unbinds the camera and sets cameraPaused. The shutter then rebinds it, and onResume skips
 * restarting while paused.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentMagnifierBinding
import app.task.SwitchCallback
import ui.magnifier.CameraPermissionCallback
import ui.magnifier.MagnifierActionListener
import ui.magnifier.MagnifierClickListener
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MagnifierFragment : Fragment() {

    var _binding: FragmentMagnifierBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while _binding is null, so the async
     * callbacks check _binding first.
     */
    val binding get() = _binding!!

    var cameraProvider: ProcessCameraProvider? = null
    var camera: Camera? = null
    lateinit var cameraExecutor: ExecutorService

    var sceneId: String? = null
    var defaultZoom = 1.0f
    var minZoom = 0.5f
    var maxZoom = 10.0f

    private var hasPreviewStarted = false
    var cameraPaused = false
    var imageCapture: ImageCapture? = null
    private var frozen = false
    private lateinit var sceneButtons: List<TextView>
    /** LENS_FACING_FRONT (0) or LENS_FACING_BACK (1); the click listeners switch it. */
    var lensFacing = CameraSelector.LENS_FACING_BACK
    var torch = false
    var panelOpen = false

    // Granted starts the camera; denied shows the permission hint.
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), SwitchCallback(this, 6)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMagnifierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value is read only when its key is present, so a missing key keeps the field's
        // default.
        arguments?.let { args ->
            sceneId = args.getString("scene_id")
            if (args.containsKey("default_zoom"))
                defaultZoom = args.getFloat("default_zoom", 1.0f)
            if (args.containsKey("min_zoom"))
                minZoom = args.getFloat("min_zoom", 0.5f)
            if (args.containsKey("max_zoom"))
                maxZoom = args.getFloat("max_zoom", 10.0f)
        }

        // This must follow the argument reads, since the levels and the starting index come from
        // minZoom, maxZoom and defaultZoom.
        buildZoomLevels()
        // Buttons are looked up in sceneButtonIds order, which matches sceneIds index by index.
        // selectScene relies on that pairing.
        sceneButtons = sceneButtonIds.map { binding.root.findViewById<TextView>(it) }
        // A scene button selects the scene and applies its preset zoom range.
        sceneButtons.forEachIndexed { index, textView ->
            textView.setOnClickListener(MagnifierActionListener(this, index, 0))
        }
        // A missing scene_id selects the medicine scene.
        selectScene(sceneId ?: "medicine")

        cameraExecutor = Executors.newSingleThreadExecutor()

        // Flip, pause/resume, torch and the scene panel each switch their icon with the state.
        binding.btnFlip.setOnClickListener(MagnifierClickListener(this, 5))
        binding.settingsTransparent.setOnClickListener(MagnifierClickListener(this, 0))
        binding.torchButton.setOnClickListener(MagnifierClickListener(this, 3))
        binding.panelToggle.setOnClickListener(MagnifierClickListener(this, 4))
        binding.btnShutter.setOnClickListener {
            // Taps before the first preview is built are ignored. While paused after a capture, a
            // tap rebinds the camera instead of taking another picture.
            if (!hasPreviewStarted) return@setOnClickListener
            if (cameraPaused) {
                cameraPaused = false
                binding.settingsTransparent.setImageResource(R.mipmap.ic_magnifier_pause)
                startCamera()
                return@setOnClickListener
            }

            captureFreezeFrame()
        }

        binding.btnBrightness.setOnClickListener {
            // frozen here controls only the dimming overlay. Turning it off also reapplies the
            // current zoom level.
            frozen = !frozen
            binding.brightnessOverlay.visibility = if (frozen) View.VISIBLE else View.GONE
            if (!frozen) applyZoomStep()
        }

        binding.btnZoomIn.setOnClickListener {
            // These bounds keep zoomIndex inside zoomLevels. With an empty list, size - 1 is -1,
            // so no step happens.
            if (zoomIndex < zoomLevels.size - 1) {
                zoomIndex++
                applyZoomStep()
            }
        }

        binding.btnZoomOut.setOnClickListener {
            if (zoomIndex > 0) {
                zoomIndex--
                applyZoomStep()
            }
        }

        binding.brightnessSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Alpha falls as the slider rises: progress 0 gives 0.7, 30 gives 0.49 and 100
                // gives 0.0. While the overlay is off, the alpha is 0.
                val alpha = if (frozen) (1 - progress / 100f) * 0.7f else 0.0f
                binding.brightnessOverlay.alpha = alpha.coerceIn(0.0f, 0.7f)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Without camera permission the user is asked first. Cancel shows the hint, as a denial
        // does: the fragment may be a tab of MainActivity, which must stay open.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // With permission already held, the hint group is hidden and the camera starts at
            // once.
            binding.permissionGroup.visibility = View.GONE; startCamera()
        } else {
            AlertDialog.Builder(requireActivity()).setTitle(R.string.permission_needed)
                .setMessage(R.string.camera_permission_hint)
                .setPositiveButton(R.string.permission_request) {
                    _, _ -> permissionLauncher.launch(Manifest.permission.CAMERA)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    CameraPermissionCallback(this, 1).invoke()
                }
                .setCancelable(true).show()
        }
    }

    fun applyZoomStep() {
        // An empty level list, as when minZoom exceeds maxZoom, leaves the zoom unchanged.
        if (zoomLevels.isEmpty()) return
        // Example: with minZoom 0.5 and maxZoom 10, level 5.0 sits at 4.5 / 9.5 ≈ 0.474 of the
        // range. On a camera reporting 1.0 to 8.0, that gives 0.474 × 7 + 1 ≈ 4.32.
        val desired = zoomLevels[zoomIndex]
        // Map the level's position between minZoom and maxZoom onto the hardware zoom range
        val adjustedZoom = if (zoomLevels.isEmpty()) desired.coerceIn(hardwareMinZoom, hardwareMaxZoom) else {
            ((desired - minZoom) / (maxZoom - minZoom)).coerceIn(0.0f, 1.0f) * (hardwareMaxZoom - hardwareMinZoom) + hardwareMinZoom
        }
        val clampedZoom = adjustedZoom.coerceIn(hardwareMinZoom, hardwareMaxZoom)
        // Before a camera is bound, camera is null and nothing is set; startCamera calls this
        // again after binding.
        camera?.cameraControl?.setZoomRatio(clampedZoom)
        // The toast shows the level value, 5.0x in the example above, not the hardware ratio.
        val displayZoom = "%.1fx".format(desired); Toast.makeText(requireContext(), displayZoom, Toast.LENGTH_SHORT).show()
    }

    /**
     * zoomIndex points into zoomLevels and is reset whenever the list is rebuilt.
     */
    val zoomLevels = mutableListOf<Float>(); var zoomIndex = 0
    fun buildZoomLevels() {
        zoomLevels.clear()
        // Levels in steps of 0.5 from minZoom up to maxZoom
        var level = minZoom
        // The 0.01 margin lets the loop include maxZoom despite float rounding. With 0.5 and 10,
        // this gives 20 levels, 0.5 through 10.0.
        while (level <= maxZoom + 0.01f) { zoomLevels.add(level); level += 0.5f }
        // The first level within 0.25 of defaultZoom becomes the start, so a defaultZoom of 1.0
        // gives index 1 in that example. With no match, the lowest level is used.
        zoomIndex = zoomLevels.indexOfFirst { kotlin.math.abs(it - defaultZoom) < 0.25f }
            .takeIf { it != -1 } ?: 0
    }

    // The bound camera's zoom range; 1.0 until a camera is bound.
    private val hardwareMinZoom get() = camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1.0f
    private val hardwareMaxZoom get() = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1.0f

    private val sceneButtonIds: List<Int> = listOf(
        R.id.sceneMedicine, R.id.sceneNewspaper, R.id.sceneSign, R.id.sceneThreading
        , R.id.sceneDocument)

    val sceneIds: List<String> = listOf(
        "medicine",
        "newspaper",
        "sign",
        "threading",
        "document",
    )

    /**
     * Selects only the button whose id equals scene; an unknown id leaves all unselected.
     */
    fun selectScene(scene: String) {
        sceneButtons.forEachIndexed { index, button ->
            button.isSelected = sceneIds[index] == scene
        }
    }

    fun startCamera() {
        // The provider future completes asynchronously. The listener runs on the main executor, so
        // it may touch views and bind use cases.
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            cameraProvider = future.get()
            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(binding.cameraPreview.surfaceProvider); hasPreviewStarted = true
            }

            imageCapture = ImageCapture.Builder().build()
            val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            // Unbinding first lets this run again without leaving earlier use cases bound. That
            // happens after a lens flip, a resume, or a second start from onResume.
            cameraProvider?.unbindAll()
            // Bound to viewLifecycleOwner, the camera stops with the view. imageCapture is rebuilt
            // on each start, so captures always use the current binding.
            camera = cameraProvider?.bindToLifecycle(viewLifecycleOwner, selector, preview, imageCapture!!)
            applyZoomStep()

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun captureFreezeFrame() {
        val capture = imageCapture ?: return
        // Each capture writes a new timestamped JPEG under cacheDir/photos; nothing here deletes
        // older files.
        val outputDir = File(requireContext().cacheDir, "photos"); if (!outputDir.exists()) outputDir.mkdirs()
        val photoFile = File(outputDir, "freeze_${System.currentTimeMillis()}.jpg")
        // The save runs on cameraExecutor, the single background thread created in onViewCreated.
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(photoFile).build(), cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    // Callbacks arrive on cameraExecutor, so UI work is posted to the main thread.
                    // Once the screen is left (fragment detached), activity is null and the
                    // result is dropped.
                    activity?.runOnUiThread {
                        if (isAdded) Toast.makeText(requireContext(), "拍照失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    activity?.runOnUiThread {
                        // _binding is null once the view is destroyed, so late results are
                        // ignored. A missing file also leaves the camera running.
                        if (_binding == null || !photoFile.exists()) return@runOnUiThread
                        // Keep the captured frame on screen by releasing the camera
                        cameraPaused = true
                        binding.settingsTransparent.setImageResource(R.mipmap.ic_magnifier_play)
                        cameraProvider?.unbindAll()
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        // The camera is unbound before the executor is shut down and the binding cleared, so no
        // use case outlives the view.
        super.onDestroyView(); cameraProvider?.unbindAll(); cameraExecutor.shutdown(); _binding = null
    }
    /**
     * Releases the camera whenever the fragment leaves the foreground.
     */
    override fun onPause() { super.onPause(); cameraProvider?.unbindAll() }
    override fun onResume() {
        super.onResume()
        // Restarts only with permission and when no captured frame is held, so a frozen frame
        // survives leaving and returning; the shutter resumes the preview.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && !cameraPaused) startCamera()
    }
}
