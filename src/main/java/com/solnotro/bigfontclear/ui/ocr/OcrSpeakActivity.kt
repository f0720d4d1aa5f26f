/*
 * Runs a three-stage screen that turns a photo into speech: stage 1 shows a live back-camera
 * preview for taking or picking an image, stage 2 runs Chinese text recognition on the saved file,
 * and stage 3 shows the text for speaking or saving. The stage field is the shared state that the
 * action button handler and its label both branch on, and showStage is where stage panels switch,
 * step badges restyle and the label refreshes. A capture flows through CapturePhotoCallback into
 * showStage(2, loadText = true), which posts recognizeImage; a non-empty result moves to stage 3
 * and an empty one returns to stage 1. Speech manager callbacks only toggle the speaking flag and
 * relabel the button on the UI thread.
 */
package com.solnotro.bigfontclear.ui.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.doAfterTextChanged

import app.ocr.OcrSpeakCallback
import app.ocr.OcrSpeakClickListener
import app.ocr.OcrSpeakResultCallback
import com.google.android.material.appbar.MaterialToolbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityOcrSpeakBinding
import com.solnotro.bigfontclear.util.ChineseTtsManager

import java.io.File

class OcrSpeakActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    companion object {
        const val STEP_NONE = 0
    }

    lateinit var binding: ActivityOcrSpeakBinding
    /**
     * Current stage, 1 to 3; startCamera binds only while it is 1.
     */
    var stage = 1
    /**
     * Absolute path of the image being recognized; showStage(1) clears it.
     */
    var imagePath: String? = null
    var imageCapture: ImageCapture? = null
    /**
     * Stops startCamera from binding twice; showStage(1) resets it so a return to capture binds
     * again.
     */
    var cameraBound = false
    var ttsManager: ChineseTtsManager? = null
    var tts: TextToSpeech? = null
    var ttsReady = false
    /**
     * Set by the speech manager's start, complete and error callbacks; while true the stage 3
     * label reads as speaking.
     */
    var speaking = false
    /**
     * True while a recognition request is pending; it makes recognizeImage return early and the
     * stage 2 action button do nothing.
     */
    var recognizing = false

    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        // The picked content is copied to cacheDir before recognition; a cancelled pick (null uri)
        // leaves the current stage and image untouched.
        OcrSpeakResultCallback(this, 1).onActivityResult(uri)
    }

    /**
     * If permission is denied the camera stays unbound and only a toast appears.
     */
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            startCamera()
        } else {
            Toast.makeText(this, R.string.ocr_speak_camera_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrSpeakBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.includeAppBar.toolbar)

        // Every callback hops to the UI thread because each touches views or the speaking flag;
        // the download callback ignores its flag and only refreshes the label.
        ttsManager = ChineseTtsManager(this).apply {
            onDownloadingChanged = { dl -> runOnUiThread { updateActionButton() } }
            onStart = { runOnUiThread {
                speaking = true
                updateActionButton()
            } }
            onComplete = { runOnUiThread {
                speaking = false
                updateActionButton()
            } }
            onError = { msg -> runOnUiThread {
                speaking = false
                updateActionButton()
                Toast.makeText(this@OcrSpeakActivity, msg, Toast.LENGTH_LONG).show()
            } }
            onProgress = { step -> runOnUiThread {
                Toast.makeText(this@OcrSpeakActivity, getString(R.string.ocr_speak_tts_progress, step, modelName), Toast.LENGTH_SHORT).show()
            } }
        }
        ttsManager?.init()

        // Both buttons share one handler, so what they do depends only on stage.
        binding.btnContinue.setOnClickListener { onActionClicked() }
        binding.btnRestart.setOnClickListener { onActionClicked() }
        binding.btnSaveToNote.setOnClickListener(OcrSpeakClickListener(this, 3))
        binding.btnPickImage.setOnClickListener(OcrSpeakClickListener(this, 1))
        // Edits relabel the action button in stages 1 and 3; in stage 2 the label is left as it
        // is.
        binding.etText.doAfterTextChanged {
            if (stage != 2) {
                updateActionButton()
            }
        }

        // Clamped to 1..3, so a start_step of 5 becomes 3, which is then treated like 2 below.
        val startStep = intent.getIntExtra("start_step", 1).coerceIn(1, 3)
        val incomingImagePath = intent.getStringExtra("ocr_image_path")
        // A launch image is used only when the path names an existing file; otherwise the screen
        // starts at capture.
        if (!incomingImagePath.isNullOrBlank() && File(incomingImagePath).exists()) {
            imagePath = incomingImagePath
            showFrozenPreview(BitmapFactory.decodeFile(incomingImagePath))
            // Stage 3 is never entered directly: start_step 2 or 3 goes to stage 2 with
            // recognition, while 1 goes to showStage(1), which clears the image just set and
            // restores the live preview.
            val nextStage = if (startStep >= 2) 2 else 1
            showStage(nextStage, loadText = nextStage == 2)
        } else {
            showStage(1, loadText = false)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // Drawing behind the system bars means the status bar inset has to be applied by hand
        // below; the controller requests dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // Toolbar height follows the theme's action bar size, 56dp if the theme has none
        val context = toolbar.context
        val typedValue = TypedValue()
        val toolbarHeight = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // For example, an actionBarSize of 56dp at density 3 gives 168 px.
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.resources.displayMetrics).toInt()
        }
        // Vertical padding is zeroed so the content fits within exactly toolbarHeight.
        toolbar.setPadding(toolbar.paddingLeft, 0, toolbar.paddingRight, 0)
        val layoutParams = toolbar.layoutParams
        layoutParams.height = toolbarHeight
        toolbar.layoutParams = layoutParams
        toolbar.minimumHeight = toolbarHeight

        // The status bar inset goes to the inset view of the app bar, else to the toolbar's parent or the toolbar
        val insetTarget = toolbar.rootView.findViewById<View>(R.id.statusBarInset)
            ?: (toolbar.parent as? View)
            ?: toolbar
        ViewCompat.setOnApplyWindowInsetsListener(insetTarget) { view, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Only the top padding is replaced, so repeated inset passes overwrite it instead of
            // adding up.
            view.setPadding(view.paddingLeft, statusBarTop, view.paddingRight, view.paddingBottom)
            insets
        }
        // Asks for a new inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(insetTarget)

        toolbar.title = getString(R.string.ocr_speak_title)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Prefers the trimmed result view text and falls back to the editable text; returns an empty
     * string when both are blank.
     */
    fun currentSpeakText(): String {
        val resultText = binding.tvResultText.text?.toString()?.trim().orEmpty()
        if (resultText.isNotBlank()) {
            return resultText
        }
        return binding.etText.text?.toString()?.trim().orEmpty()
    }

    /**
     * Stage 2 ignores clicks while recognition runs; blank text goes back to capture and other
     * text goes to stage 3, which matches the labels in updateActionButton.
     */
    private fun onActionClicked() {
        when (stage) {
            1 -> capturePhoto()
            2 -> when {
                recognizing -> Unit
                binding.etText.text?.trim().isNullOrEmpty() -> showStage(1, loadText = false)
                else -> showStage(3, loadText = false)
            }
            // Speaks, or stops while speaking; blank text is never handed to the speech engine.
            3 -> OcrSpeakClickListener(this, 2).onClick(binding.btnRestart)
        }
    }

    private fun onSaveToNoteClicked() {
        setResult(Activity.RESULT_OK, Intent().putExtra("ocr_text", currentSpeakText()))
        finish()
    }

    /**
     * Returns early when already bound or not in stage 1; cameraBound turns true only inside the
     * listener, once the provider future completes on the main executor.
     */
    fun startCamera() {
        if (cameraBound || stage != 1) {
            return
        }
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val cameraProvider = providerFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            // Latency-first mode favors a fast shot over image quality.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
            // Unbinding first means a rebind after returning to stage 1 replaces the earlier
            // preview and capture use cases instead of adding to them.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture
            )
            cameraBound = true
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Does nothing until startCamera's listener has built imageCapture; each shot goes to a new
     * cacheDir file named by the current epoch milliseconds, and the result reaches
     * CapturePhotoCallback on the main thread.
     */
    fun capturePhoto() {
        val captureTarget = imageCapture ?: return
        val imageFile = File(cacheDir, "${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(imageFile).build()
        captureTarget.takePicture(
            options,
            ContextCompat.getMainExecutor(this),
            CapturePhotoCallback(this, imageFile)
        )
    }

    /**
     * A null bitmap, from a file that failed to decode, leaves the live preview showing.
     */
    fun showFrozenPreview(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding.ivFrozenPreview.setImageBitmap(bitmap)
            binding.ivFrozenPreview.visibility = View.VISIBLE
            binding.previewView.visibility = View.GONE
        }
    }

    fun showStage(step: Int, loadText: Boolean) {
        stage = step
        binding.stageCapture.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.stageRecognize.visibility = if (step == 2) View.VISIBLE else View.GONE
        binding.stageSpeak.visibility = if (step == 3) View.VISIBLE else View.GONE
        binding.btnSaveToNote.visibility = if (step == 3) View.VISIBLE else View.GONE
        // The loading overlay is always hidden here; recognizeImage shows it again afterwards
        // because it is posted.
        binding.stageLoading.visibility = View.GONE
        updateStepButtonStyle(step)

        // Entering capture drops the image, brings the live preview back and clears cameraBound so
        // the camera binds again, asking for permission if it is missing.
        if (step == 1) {
            imagePath = null
            binding.ivFrozenPreview.visibility = View.GONE
            binding.previewView.visibility = View.VISIBLE
            cameraBound = false
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        // Stages 2 and 3 decode the kept image again into the recognize preview; a failed decode
        // keeps the previous bitmap.
        imagePath?.let { path ->
            if (step >= 2) {
                BitmapFactory.decodeFile(path)?.let { binding.ivRecognizePreview.setImageBitmap(it) }
            }
        }

        // Recognition starts only on an explicit loadText request with an image; the text is
        // cleared first and the call is posted so it runs after the current call, such as the
        // capture callback, returns.
        if (step == 2 && loadText && !imagePath.isNullOrBlank()) {
            binding.etText.setText("")
            binding.root.post { recognizeImage() }
        }

        updateActionButton()
    }

    fun recognizeImage() {
        val path = imagePath ?: return
        val file = File(path)
        // A missing file only shows a toast; the loading state has not been set yet, so nothing
        // needs undoing.
        if (!file.exists()) {
            Toast.makeText(this, R.string.ocr_speak_failed, Toast.LENGTH_SHORT).show()
            return
        }
        if (recognizing) {
            return
        }
        recognizing = true
        binding.stageLoading.visibility = View.VISIBLE
        binding.tvRecognizingHint.text = getString(R.string.ocr_speak_step2_recognizing)
        updateActionButton()

        // If fromFilePath throws, the file is decoded directly with rotation 0, and a failed
        // decode undoes the loading state before returning.
        val image = try {
            InputImage.fromFilePath(this, Uri.fromFile(file))
        } catch (e: Exception) {
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap == null) {
                recognizing = false
                binding.stageLoading.visibility = View.GONE
                Toast.makeText(this, R.string.ocr_speak_failed, Toast.LENGTH_SHORT).show()
                return
            }
            InputImage.fromBitmap(bitmap, 0)
        }

        // The ML Kit Chinese recognizer is used; both task listeners run on the main thread, so
        // they can update views directly.
        TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            .process(image)
            .addOnSuccessListener { result ->
                recognizing = false
                binding.stageLoading.visibility = View.GONE
                val text = result.text?.trim().orEmpty()
                // A blank result sends the user back to capture, which also discards the image.
                if (text.isEmpty()) {
                    Toast.makeText(this, R.string.ocr_speak_empty_after_ocr, Toast.LENGTH_SHORT).show()
                    showStage(1, loadText = false)
                } else {
                    // Fills the text views and keeps the first 48 characters for Home.
                    OcrSpeakCallback(this, 2).invoke(result)
                    showStage(3, loadText = false)
                }
            }
            .addOnFailureListener {
                // A failure keeps stage 2 and the image in place.
                recognizing = false
                binding.stageLoading.visibility = View.GONE
                Toast.makeText(this, R.string.ocr_speak_failed, Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Badges before the current step get the done style, the current one is selected and bold, and
     * later ones are pending and dimmed to 0.72 alpha.
     */
    private fun updateStepButtonStyle(step: Int) {
        val selectedText = ContextCompat.getColor(this, R.color.brand_white)
        val doneText = ContextCompat.getColor(this, R.color.brand_success)
        val pendingText = ContextCompat.getColor(this, R.color.brand_muted_text)
        val lineActive = ContextCompat.getColor(this, R.color.brand_success)
        val lineInactive = ContextCompat.getColor(this, R.color.brand_outline_soft)

        listOf(binding.tvStep1, binding.tvStep2, binding.tvStep3).forEachIndexed { index, badge ->
            val current = index + 1
            when {
                current == step -> {
                    badge.setBackgroundResource(R.drawable.bg_ocr_step_badge_selected)
                    badge.setTextColor(selectedText)
                    badge.paint.isFakeBoldText = true
                    badge.alpha = 1f
                }
                current < step -> {
                    badge.setBackgroundResource(R.drawable.bg_ocr_step_badge_completed)
                    badge.setTextColor(doneText)
                    badge.paint.isFakeBoldText = false
                    badge.alpha = 1f
                }
                else -> {
                    badge.setBackgroundResource(R.drawable.bg_ocr_step_badge_pending)
                    badge.setTextColor(pendingText)
                    badge.paint.isFakeBoldText = false
                    badge.alpha = 0.72f
                }
            }
            badge.isSelected = current == step
        }

        listOf(binding.vLine1, binding.vLine2).forEachIndexed { index, line ->
            val completedStep = index + 1
            // A connector lights once the step to its left is passed: step 3 lights both lines,
            // step 2 only the first.
            line.setBackgroundColor(if (step > completedStep) lineActive else lineInactive)
        }
    }

    /**
     * Only the shared action button's label changes, and it mirrors what onActionClicked will do;
     * a stage outside 1..3 falls back to the take-photo label.
     */
    fun updateActionButton() {
        val actionText = when (stage) {
            1 -> getString(R.string.ocr_speak_take_photo)
            2 -> when {
                recognizing -> getString(R.string.ocr_speak_step2_recognizing)
                // Blank text in stage 2 labels the button as a return to the camera, since a click
                // then goes back to stage 1.
                binding.etText.text?.trim().isNullOrEmpty() -> getString(R.string.ocr_speak_requery_camera)
                else -> getString(R.string.ocr_speak_requery_photos)
            }
            3 -> getString(
                if (speaking) {
                    R.string.ocr_speak_speaking
                } else {
                    R.string.ocr_speak_speak
                }
            )
            else -> getString(R.string.ocr_speak_take_photo)
        }
        binding.btnRestart.text = actionText
    }

    override fun onInit(status: Int) {
        // Only a failed status is reported; success changes nothing here.
        if (status != TextToSpeech.SUCCESS) {
            Toast.makeText(this, R.string.ocr_speak_tts_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // The speech manager and any engine are released before the activity is destroyed.
        ttsManager?.release()
        tts?.shutdown()
        super.onDestroy()
    }
}
