package com.solnotro.bigfontclear.ui.fontscale

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityFontScaleBinding
import fontscale.FontScaleClickListener
import fontscale.FontScaleSeekListener
import app.task.SwitchCallback

/**
 * 字体放大页面：调节并写入系统字体缩放倍数。
 */
class FontScaleActivity : AppCompatActivity() {

    // ViewBinding 实例
    lateinit var binding: ActivityFontScaleBinding

    // 系统字体缩放上下界
    val minScale = 0.5f
    val maxScale = 2.0f

    // 当前选中的字体缩放倍数
    var scale = 1.0f

    // 基准文字大小，用于实时预览。refreshUi 把此值 × scale 写入 TextView.textSize（单位 sp）
    val baseTextSize = 18f

    // 从『修改系统设置』页返回时的结果回调
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SwitchCallback(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFontScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.fontScaleBack.setOnClickListener { finish() }

        // SeekBar 拖动监听
        binding.fontScaleSeek.setOnSeekBarChangeListener(FontScaleSeekListener(this))
        // 各按钮的点击监听
        binding.fontScaleMinus.setOnClickListener(FontScaleClickListener(this, 0))
        binding.fontScalePlus.setOnClickListener(FontScaleClickListener(this, 1))
        binding.fontScaleApply.setOnClickListener(FontScaleClickListener(this, 2))

        val sp = getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
        // Clamping keeps a stored value outside 0.5–2.0 from pushing SeekBar progress out of
        // 0–100. For example, a stored 3.0 becomes 2.0.
        scale = sp.getFloat("font_user_scale", 1.0f).coerceIn(minScale, maxScale)
        refreshUi()
    }

    /**
     * 实际调用 Settings.System.putFloat 写入系统字体缩放倍数。
     * - 先 canWrite() 检查：没权限直接 Toast 并走权限检查
     * - 有权限就 putFloat(font_scale, scale)，并保存到 prefs
     * - recreate() 重建本页
     * - 全程捕获 Exception → Toast 提示原因
     */
    fun applyFontScale() {
        // 无权限时直接 Toast + 重新检查权限（弹框提示用户去授权）
        if (!Settings.System.canWrite(this)) {
            // applyFontScale and checkWritePermission call each other only on opposite canWrite
            // results, so they cannot loop. Here the dialog is shown instead.
            Toast.makeText(this, R.string.zoom_write_settings_denied, Toast.LENGTH_LONG).show()
            checkWritePermission()
            return
        }

        try {
            // 把当前 scale 写入系统 Settings.System.font_scale。
            Settings.System.putFloat(contentResolver, "font_scale", scale)
            // 同步写入自建 prefs
            getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
                .edit().putFloat("font_user_scale", scale).apply()
            // The percentage is truncated: 1.25 gives 125, and 1.333 gives 133.
            Toast.makeText(this, getString(R.string.zoom_success, (scale * 100).toInt()), Toast.LENGTH_SHORT).show()
            // 重建本页来立即应用新 scale
            recreate()
        } catch (e: Exception) {
            // Any exception from the writes or recreate lands here. A null message prints as
            // "null".
            Toast.makeText(this, "设置失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 把当前 [scale] 同步到 UI：SeekBar 进度、百分比文字、预览文字大小。
     * 三个地方集中更新，避免散落导致不一致。
     */
    fun refreshUi() {
        val sk = binding.fontScaleSeek
        // Seekbar 进度：(scale - min) / (max - min) * 100，按比例反推 0~100 的范围
        sk.progress = (((scale - minScale) / (maxScale - minScale)) * 100).toInt()
        binding.fontScaleLabel.text = "放大 ${(scale * 100).toInt()}%"
        // 预览文字用 sp 表示实际大小，随 scale 一起缩放，让用户直观看到差别
        binding.fontScalePreview.textSize = baseTextSize * scale
    }

    /**
     * 检查 WRITE_SETTINGS 权限：
     * - 已授：直接调 applyFontScale 写入
     * - 未授：弹 AlertDialog 引导去系统授权页
     */
    fun checkWritePermission() {
        // 已授权写权限，直接走 applyFontScale
        if (Settings.System.canWrite(this)) { applyFontScale(); return }
        // 未授权时弹框引导用户手动开启权限。
        AlertDialog.Builder(this)
            .setTitle(R.string.zoom_permission_title)
            .setMessage(R.string.zoom_permission_message)
            .setNegativeButton(R.string.zoom_permission_cancel, null)
            .setPositiveButton(R.string.zoom_permission_ok) { _, _ ->
                // 进入『修改系统设置』页
                settingsLauncher.launch(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName")))
            }
            .show()
    }
}
