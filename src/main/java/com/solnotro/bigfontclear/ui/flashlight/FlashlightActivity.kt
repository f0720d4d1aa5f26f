/*
 * Finds a camera that reports a flash unit, keeps the screen on while the page is open, and shows
 * the torchOn field in the state text and in the toggle's selected state. The two click listeners
 * and the seek listener get this activity, so they can reach cameraId, cameraManager, torchOn and
 * updateTorchUi. cameraId stays null when no camera reports a flash or the camera list can't be
 * read. On destroy, the torch is switched off only if torchOn is true, and then the keep-screen-on
 * flag is cleared.
 */
package com.solnotro.bigfontclear.ui.flashlight

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.bigfontclear.databinding.ActivityFlashlightBinding
import flashlight.FlashlightClickListener
import flashlight.FlashlightSeekListener

/**
 * 手电筒页面：调用系统 CameraManager 控制闪光灯。
 */
class FlashlightActivity : AppCompatActivity() {

    // ViewBinding 实例
    lateinit var binding: ActivityFlashlightBinding

    // 相机管理器
    lateinit var cameraManager: CameraManager

    // 闪光灯对应的相机 ID（null 表示设备无闪光灯）
    var cameraId: String? = null
    // 当前是否开启
    var torchOn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlashlightBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 保持屏幕常亮，手电筒使用中不自动息屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 初始化相机管理器
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // 找到第一个带闪光灯的相机
        try {
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                // Comparing with == true treats a missing (null) characteristic as no flash.
                val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                if (hasFlash) {
                    cameraId = id
                    break
                }
            }
        } catch (e: CameraAccessException) {
            // cameraId is still null here, because a found id breaks out of the loop before any
            // later call could throw, so setup simply continues without a torch.
            Toast.makeText(this, "无法访问相机", Toast.LENGTH_SHORT).show()
        }

        // 各控件的点击与拖动监听
        binding.flashlightBack.setOnClickListener(FlashlightClickListener(this, 0))
        binding.flashlightToggle.setOnClickListener(FlashlightClickListener(this, 1))
        binding.flashlightSeek.setOnSeekBarChangeListener(FlashlightSeekListener(this))
        // Runs after the listeners are attached so the first text matches torchOn, which is false
        // on a fresh instance.
        updateTorchUi()
    }

    // 同步更新按钮状态与文字
    fun updateTorchUi() {
        if (torchOn) {
            binding.flashlightState.text = "闪光灯已开启，点击关闭"
            binding.flashlightToggle.isSelected = true
        } else {
            binding.flashlightState.text = "闪光灯已关闭，点击开启"
            binding.flashlightToggle.isSelected = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 退出时若仍开着，则关闭闪光灯
        if (torchOn) {
            try {
                // A null cameraId skips the call, and access errors are ignored so teardown still
                // reaches clearFlags.
                cameraId?.let { cameraManager.setTorchMode(it, false) }
            } catch (_: CameraAccessException) {
                // 忽略
            }
        }
        // 清除常亮标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        const val defaultFlag = 0
    }
}
