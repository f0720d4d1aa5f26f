/*
 * Shows a back-camera preview through CameraX, lets the user change zoom and window brightness
 * with two seek bars, and saves a still frame to the cache directory. onCreate may read a starting
 * zoom from the arguments; onViewCreated wires the controls and either binds the camera at once or
 * asks for the camera permission first, which leads to bindCameraUseCases. Binding stores the
 * camera and capture use case and keeps minZoom and maxZoom in step with the camera's zoom state,
 * and both the seek bar and applyZoom map against that range. A finished capture posts a
 * "freezeCapture" result that the listener registered in onViewCreated receives.
 */
package com.solnotro.bigfontclear.ui.freeze

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer

import app.task.TaskRunnable

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentFreezeCaptureBinding

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 冻结拍摄界面：相机预览，支持缩放、屏幕亮度调节与拍摄冻结画面。
 */
class FreezeCaptureFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so callbacks that can arrive late read it
     * with ?. instead of going through binding.
     */
    var _binding: FragmentFreezeCaptureBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it is only used on the main thread while
     * the view exists.
     */
    val binding get() = _binding!!

    /**
     * Runs the takePicture callbacks; it is created for each view in onViewCreated and shut down
     * in onDestroyView.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Null until bindCameraUseCases runs, and applyZoom uses that null to decide whether to defer
     * the zoom.
     */
    var camera: androidx.camera.core.Camera? = null
    var imageCapture: ImageCapture? = null

    /**
     * Both stay at 1f until the first zoom state arrives, so until then every seek bar position
     * maps to 1f.
     */
    var minZoom: Float = 1f
    var maxZoom: Float = 1f

    private var isFrozen = false

    private var isCameraBound = false

    /**
     * Holds a zoom that is asked for before the camera is bound, whether from the arguments or
     * from applyZoom, so bindCameraUseCases can apply it at the end of binding.
     */
    var initialZoom: Float? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment starts; a grant runs the same provider lookup as onViewCreated.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            _binding?.tvNoPermission?.visibility = View.GONE
            // The listener runs on the main executor, so binding and view access happen on the UI
            // thread.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener({
                bindCameraUseCases(cameraProviderFuture.get())
            }, ContextCompat.getMainExecutor(requireContext()))
        } else {
            _binding?.tvNoPermission?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Fragment 参数中获取初始缩放值（如果存在）
        val initialZoomArg = arguments?.getFloat("initialZoom", -1f) ?: -1f
        // -1 marks a missing argument, and any value of zero or below is ignored; for example 2.5
        // sets initialZoom to 2.5, while no argument leaves it null.
        if (initialZoomArg > 0f) {
            initialZoom = initialZoomArg
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the root itself, so the inflater must not add it to
        // container.
        _binding = FragmentFreezeCaptureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 动态获取导航栏高度并设置底部边距
        val navBarHeightDimen = resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomControlBar) { v, insets ->
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Bottom padding is the navigation bar inset plus the bar height; for example, an
            // inset of 48px and a dimension of 56px give 104px.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBar.bottom + navBarHeightDimen)
            // Returns the insets unchanged so other views still receive them.
            insets
        }
        // Requests a new inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(binding.bottomControlBar)

        cameraExecutor = Executors.newSingleThreadExecutor()

        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Opens this app's system details page, where the camera permission can be granted by
        // hand.
        binding.btnSettings.setOnClickListener {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    "package:${requireContext().packageName}".toUri()
                )
            )
        }
        binding.btnCancel.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // All three capture buttons share one capture path.
        binding.btnCapture.setOnClickListener { captureFreezeFrame() }
        binding.btnCapture1.setOnClickListener { captureFreezeFrame() }
        binding.btnCapture2.setOnClickListener { captureFreezeFrame() }
        // A capture opens the reading screen with the saved picture (TaskRunnable kind 2).
        parentFragmentManager.setFragmentResultListener("freezeCapture", viewLifecycleOwner) { _, result ->
            TaskRunnable(2, this, File(result.getString("path")!!)).run()
        }

        // 屏幕亮度 SeekBar：仅用户手动拖动时才改窗口亮度
        binding.seekbarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                val act = activity ?: return
                val lp = act.window.attributes
                // Maps progress 0–100 linearly to 0–1 with a floor of 0.01, so progress 0 gives
                // 0.01 and progress 50 gives 0.5.
                lp.screenBrightness = maxOf(0.01f, progress / 100f)
                act.window.attributes = lp
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 相机 SeekBar：映射到缩放倍数
        binding.seekbarCamera.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Linear mapping over the current range; for example, with range 1–10, progress 50
                // gives 1 + 9 × 0.5 = 5.5.
                val ratio = (maxZoom - minZoom) * progress / 100f + minZoom
                updateZoomLabel(ratio)
                // Only drags move the camera; when the code sets the progress itself, only the
                // label changes, because applyZoom has already set the camera.
                if (fromUser) {
                    camera?.cameraControl?.setZoomRatio(ratio)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 启动相机
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvNoPermission.visibility = View.GONE
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener({
                bindCameraUseCases(cameraProviderFuture.get())
            }, ContextCompat.getMainExecutor(requireContext()))
        } else {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.freeze_camera_permission_title)
                .setMessage(R.string.freeze_camera_permission_message)
                .setPositiveButton(R.string.freeze_request_permission) { _, _ ->
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
                .setNegativeButton(R.string.btn_cancel) { _, _ ->
                    _binding?.tvNoPermission?.visibility = View.VISIBLE
                }
                .setCancelable(true)
                .show()
        }
    }

    /**
     * 把 CameraX 用例（preview + imageCapture）绑定到后置相机，并跟随相机的缩放范围。
     */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        // Stops if the view was destroyed before the provider future completed.
        val previewView = _binding?.previewView ?: return

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        imageCapture = ImageCapture.Builder().build()

        // Clears any earlier binding so that a second call, such as after a permission grant,
        // replaces the use cases instead of adding to them.
        cameraProvider.unbindAll()
        // Tied to the view lifecycle, so the camera closes along with the view.
        val boundCamera = cameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            CameraSelector.DEFAULT_BACK_CAMERA,
            preview,
            imageCapture
        )
        camera = boundCamera

        // Updates only the range; the label and seek bar are left as they are.
        boundCamera.cameraInfo.zoomState.observe(viewLifecycleOwner) { state ->
            minZoom = state.minZoomRatio
            maxZoom = state.maxZoomRatio
        }
        updateZoomLabel(minZoom)
        // Setting the progress here is not a user change, so the listener only rewrites the label.
        binding.seekbarCamera.progress = 0

        // 应用初始缩放值（如果有）
        initialZoom?.let { zoom -> applyZoom(zoom) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraExecutor.shutdown()
        _binding = null
    }

    // 更新 UI 显示参数
    @SuppressLint("SetTextI18n")
    fun updateZoomLabel(ratio: Float) {
        // One decimal place, so a ratio of 2.46 shows as "2.5x".
        binding.tvZoomRatio.text = String.format("%.1fx", ratio)
        binding.tvCameraTitle.text = getString(R.string.freeze_camera_zoom_align, ratio)
    }

    private fun captureFreezeFrame() {
        // Does nothing when no camera has been bound.
        val imageCapture = imageCapture ?: return
        // The file name is fixed, so each capture overwrites the previous one.
        val outputFile = File(requireContext().cacheDir, "pending_crop_raw.png")
        outputFile.parentFile?.mkdirs()
        val options = ImageCapture.OutputFileOptions.Builder(outputFile).build()
        // 回调在相机线程执行，界面操作切回主线程；界面已离开（fragment 已脱离）时丢弃结果
        imageCapture.takePicture(options, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                // The callback runs on cameraExecutor, so any UI work is posted back to the main
                // thread.
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    Toast.makeText(
                        requireContext(), getString(R.string.toast_capture_failed), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    // The listener set in onViewCreated receives the saved path under key "path"
                    // in result "freezeCapture".
                    setFragmentResult("freezeCapture", bundleOf("path" to outputFile.absolutePath))
                }
            }
        })
    }

    fun applyZoom(value: Float) {
        if (camera == null) {
            // 相机尚未绑定，先保存初始值，稍后应用
            initialZoom = value
            updateZoomLabel(value)
            return
        }
        // Clamps into the camera's range; with range 1–8, a value of 10 becomes 8.
        val ratio = minOf(maxZoom, maxOf(minZoom, value))
        camera?.cameraControl?.setZoomRatio(ratio)
        // 同步 SeekBar
        val progress = if (maxZoom > minZoom) ((ratio - minZoom) / (maxZoom - minZoom) * 100)
            .toInt().coerceIn(0, 100) else 0
        binding.seekbarCamera.progress = progress
        // Runs after the progress change, whose listener labels the rounded value (2.96 for
        // progress 28), so the exact ratio is what stays on screen.
        updateZoomLabel(ratio)
    }

    /** A LiveData observer that hands each value to [fn]. */
    class FunctionObserver(private val fn: (Any?) -> Any?) : Observer<Any?> {
        /**
         * The return value of fn is discarded.
         */
        override fun onChanged(value: Any?) {
            fn(value)
        }
    }
}
