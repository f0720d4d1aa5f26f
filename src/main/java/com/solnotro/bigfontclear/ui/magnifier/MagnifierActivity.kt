/*
 * Lets the user pick an image and view it in a magnifier view whose scale and brightness follow
 * two seek bars. The capture button asks for storage read permission only where it is needed, then
 * opens the system content picker. The decoded bitmap goes through showImage into magnifierView.
 * scale and brightness are kept in fields, so values chosen before an image is shown are applied
 * when it arrives. onDestroy recycles the view's bitmaps.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityMagnifierBinding

class MagnifierActivity : AppCompatActivity() {

    lateinit var binding: ActivityMagnifierBinding

    var scale = 1.0f
    var brightness = 0.0f

    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            val source = ImageDecoder.createSource(contentResolver, uri)
            // A null uri means the picker was dismissed, and nothing changes. isMutableRequired
            // asks ImageDecoder for a mutable software bitmap rather than a hardware one, so its
            // pixels can be changed in place. ImageDecoder needs API 28.
            val bitmap = ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                decoder.isMutableRequired = true
            }
            showImage(bitmap)
        }
    }

    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Runs only after the runtime grant, so a first-time grant goes straight to the picker
            // without a second tap on the button.
            getContentLauncher.launch("image/*")
        } else {
            Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The OR keeps the flags already set and adds only dark status bar icons.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding = ActivityMagnifierBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.btnCapture.setOnClickListener {
            // The picker itself needs no permission; only before Android 13 is storage read asked for.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                getContentLauncher.launch("image/*")
            }
        }

        binding.seekBarZoom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0 gives 0.5x, 20 gives 1.0x and 100 gives 3.0x.
                val newScale = 0.5f + progress / 100f * 2.5f
                // Equal values are skipped. The view is updated only while it is visible; the
                // field still records the value, and showImage applies it when an image appears.
                if (newScale != scale) {
                    scale = newScale
                    if (binding.magnifierView.visibility == View.VISIBLE) {
                        binding.magnifierView.setScale(scale)
                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The mapping is linear, so progress 50 gives 0.5 and progress 0 gives 0.0.
                val newBrightness = progress.toFloat() / 100
                if (newBrightness != brightness) {
                    brightness = newBrightness
                    if (binding.magnifierView.visibility == View.VISIBLE) {
                        binding.magnifierView.setBrightness(brightness)
                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both bitmaps held by the view are recycled and their references cleared, so the view
        // keeps no pointer to a recycled bitmap.
        binding.magnifierView.apply {
            sourceImage?.recycle()
            sourceImage = null
            workingBitmap?.recycle()
            workingBitmap = null
        }
    }

    /**
     * The placeholder is hidden first, then the image is set, and then the stored scale and
     * brightness are applied to it.
     */
    private fun showImage(bitmap: Bitmap) {
        binding.underLight.visibility = View.GONE
        binding.magnifierView.visibility = View.VISIBLE
        binding.magnifierView.setImage(bitmap)
        binding.magnifierView.setScale(scale)
        binding.magnifierView.setBrightness(brightness)
    }

    private fun showInfoDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.first_open)
            .setMessage(R.string.info_open)
            .setPositiveButton(R.string.proceed) { _: DialogInterface?, _: Int -> getContentLauncher.launch("image/*") }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Builds a rotated copy through a Matrix with filtering on. createBitmap may return the
         * same object when nothing changes, for example at degree 0, so the input is recycled only
         * when a new bitmap came back. Callers must use the returned bitmap and drop the argument.
         */
        fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
            val mat = Matrix()
            mat.postRotate(degree)
            val tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mat, true)
            if (tempBitmap != bitmap) {
                bitmap.recycle()
            }
            return tempBitmap
        }
    }
}
