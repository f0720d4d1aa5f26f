package com.solnotro.bigfontclear.ui.qrcode

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.task.SwitchCallback
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityQrcodeBinding

class QRCodeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQrcodeBinding
    /**
     * Registered as a property initializer so the launcher exists before the activity starts. The
     * toast for either answer comes from SwitchCallback's QR branch (its else, here kind 9); on
     * denial the layout stays as it is.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startScan()
        SwitchCallback<Boolean>(this, 9).onActivityResult(granted)
    }

    /**
     * startScan and showPreview toggle the two layouts, so exactly one of them is visible after
     * either call.
     */
    private fun startScan() {
        binding.layoutOne.visibility = View.GONE
        binding.layoutTwo.visibility = View.VISIBLE
    }

    private fun showPreview() {
        binding.layoutTwo.visibility = View.GONE
        binding.layoutOne.visibility = View.VISIBLE
    }

    /** Shows the typed Wi-Fi password as a QR code in ivGive; an empty field gets a toast and no image. */
    private fun showQrCode() {
        val text = binding.editTextWifiPassword.text?.toString().orEmpty()
        if (text.isEmpty()) {
            binding.ivGive.setImageDrawable(null)
            Toast.makeText(this, R.string.qrcode_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        binding.ivGive.setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageView.setOnClickListener {
            finish()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab fails the position check and so counts as the scan tab, which asks
                // for the camera first, as the button does.
                if (tab?.position == 0) showPreview() else permissionLauncher.launch(Manifest.permission.CAMERA)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.button.setOnClickListener {
            if (binding.tabLayout.selectedTabPosition == 0) {
                showPreview()
                showQrCode()
            } else {
                // Scanning asks for the camera first.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        // Sets the preview layout before any tab event or button press.
        showPreview()

        // Only queries the permission state; no request is made here.
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
    }

}
