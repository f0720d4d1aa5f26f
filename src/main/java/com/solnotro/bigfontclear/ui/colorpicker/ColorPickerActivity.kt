package com.solnotro.bigfontclear.ui.colorpicker

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.task.ColorTouchListener
import app.task.PickerClickListener
import app.task.SwitchCallback
import app.task.TaskRunnable
import com.solnotro.bigfontclear.databinding.ActivityColorPickerBinding

/**
 * 取色器：用后置相机拍一张照片，点击照片上的任意位置，显示该点颜色的名称、HEX 和 RGB。
 */
class ColorPickerActivity : AppCompatActivity() {

    lateinit var binding: ActivityColorPickerBinding

    // Set by the camera bind (TaskRunnable kind 0); the capture button does nothing before that.
    var imageCapture: ImageCapture? = null

    // The photo colours are picked from; null while the live preview shows.
    var bitmap: Bitmap? = null

    // Granted binds the camera; denied only shows a toast (SwitchCallback kind 0).
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SwitchCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(PickerClickListener(this, 0))
        binding.btnCapture.setOnClickListener(PickerClickListener(this, 1))
        binding.btnRetake.setOnClickListener(PickerClickListener(this, 2))
        binding.btnCopy.setOnClickListener(PickerClickListener(this, 3))
        binding.ivPhoto.setOnTouchListener(ColorTouchListener(this))

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val providerFuture = ProcessCameraProvider.getInstance(this)
            providerFuture.addListener(TaskRunnable(0, providerFuture, this), ContextCompat.getMainExecutor(this))
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** Shows one picked colour: the swatch, its name, "#RRGGBB" and its RGB values. */
    fun showColor(color: Int) {
        binding.colorPreview.setBackgroundColor(color)
        binding.tvColorName.text = colorName(color)
        binding.tvHex.text = String.format("#%06X", color and 0xFFFFFF)
        binding.tvRgb.text = "R: ${Color.red(color)}  G: ${Color.green(color)}  B: ${Color.blue(color)}"
    }

    /** The plain name of a colour: black, white and grey by brightness and saturation, else by hue. */
    private fun colorName(color: Int): String {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val hue = hsv[0]
        return when {
            hsv[2] < 0.2f -> "黑色"
            hsv[1] < 0.15f -> if (hsv[2] > 0.85f) "白色" else "灰色"
            hue < 15f || hue >= 345f -> "红色"
            hue < 45f -> "橙色"
            hue < 70f -> "黄色"
            hue < 165f -> "绿色"
            hue < 195f -> "青色"
            hue < 255f -> "蓝色"
            hue < 290f -> "紫色"
            else -> "粉色"
        }
    }
}
