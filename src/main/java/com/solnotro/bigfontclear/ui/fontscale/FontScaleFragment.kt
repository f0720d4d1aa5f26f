/*
 * Lets the user choose a system font scale between 0.5 and 2.0 with a seek bar, minus, plus and
 * apply buttons and two grids of scene presets, and previews the result before writing it. The
 * value saved under font_user_scale in zoomhelper_prefs seeds scale, and refreshUi copies scale
 * into the seek bar, the label and the preview. applyPreset changes only scale, the UI and the
 * prefs; applyFontScale writes Settings.System font_scale, which needs WRITE_SETTINGS. Without
 * that permission, applyFontScale hands off to checkWritePermission, whose dialog opens the system
 * page through settingsLauncher. binding is set only between onCreateView and onDestroyView, so
 * refreshUi and every listener call must fall in that window.
 */
package com.solnotro.bigfontclear.ui.fontscale

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.ScenePreset
import com.solnotro.bigfontclear.data.model.getEyeDiseasePresets
import com.solnotro.bigfontclear.data.model.getPresbyopiaPresets
import com.solnotro.bigfontclear.databinding.FragmentFontScaleBinding
import fontscale.FontScaleFragmentClickListener
import fontscale.FontScaleFragmentSeekListener
import app.task.SwitchCallback

/**
 * 字体放大 Fragment：提供拖动与场景预设来调节系统字体缩放。
 * 预设来自 [getPresbyopiaPresets] / [getEyeDiseasePresets]。
 */
class FontScaleFragment : Fragment() {

    // ViewBinding 实例
    var binding: FragmentFontScaleBinding? = null

    // 系统字体缩放上下界
    val minScale = 0.5f
    /**
     * These bounds also fix the seek bar mapping in refreshUi: 0.5 maps to progress 0 and 2.0 maps
     * to 100.
     */
    val maxScale = 2.0f

    // 当前选中的字体缩放倍数
    var scale = 1.0f

    // 基准文字大小，用于实时预览。refreshUi 把此值 × scale 写入 TextView.textSize
    val baseTextSize = 18f

    // 从『修改系统设置』页返回时的结果回调
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SwitchCallback(this, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFontScaleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SeekBar 拖动与各按钮的点击监听
        binding!!.fontScaleSeek.setOnSeekBarChangeListener(FontScaleFragmentSeekListener(this))
        binding!!.fontScaleMinus.setOnClickListener(FontScaleFragmentClickListener(this, 0))
        binding!!.fontScalePlus.setOnClickListener(FontScaleFragmentClickListener(this, 1))
        binding!!.fontScaleApply.setOnClickListener(FontScaleFragmentClickListener(this, 2))

        // 加载上次保存的缩放倍数
        val sp = requireContext().getSharedPreferences("zoomhelper_prefs", android.content.Context.MODE_PRIVATE)
        // A stored value outside the bounds is clamped on load, so a saved 3.0 starts as 2.0.
        scale = sp.getFloat("font_user_scale", 1.0f).coerceIn(minScale, maxScale)

        // ── 场景预设 ──
        val sceneAdapter = ScenePresetAdapter(getPresbyopiaPresets(), scale) { preset ->
            applyPreset(preset)
        }
        // Presbyopia presets are laid out four per row; eye disease presets use three per row.
        binding!!.fontScalePresbyopia.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.fontScalePresbyopia.adapter = sceneAdapter

        // Each adapter receives the value of scale at this moment, so later changes to scale do
        // not update its highlight unless a new adapter is set.
        val diseaseAdapter = ScenePresetAdapter(getEyeDiseasePresets(), scale) { preset ->
            applyPreset(preset)
        }
        binding!!.fontScaleEyeDisease.layoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.fontScaleEyeDisease.adapter = diseaseAdapter

        refreshUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view is gone; any refreshUi call after this point would fail on
        // binding!!.
        binding = null
    }

    // ─────────────────────────────────────────────
    //  核心逻辑
    // ─────────────────────────────────────────────

    fun applyFontScale() {
        // When canWrite is false, checkWritePermission sees the same false result and shows the
        // dialog instead of calling back here.
        if (!Settings.System.canWrite(requireContext())) {
            Toast.makeText(requireContext(), R.string.zoom_write_settings_denied, Toast.LENGTH_LONG).show()
            checkWritePermission()
            return
        }
        try {
            // The raw multiplier is stored, for example 1.25, not a percentage.
            Settings.System.putFloat(requireContext().contentResolver, "font_scale", scale)
            requireContext().getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                .edit().putFloat("font_user_scale", scale).apply()
            // The percentage is truncated, so a scale of 1.25 shows as 125.
            Toast.makeText(requireContext(), getString(R.string.zoom_success, (scale * 100).toInt()), Toast.LENGTH_SHORT).show()
            // 重建整个 Activity 来立即应用新字体
            requireActivity().recreate()
        } catch (e: Exception) {
            // If putFloat throws, the prefs write and the recreate are both skipped.
            Toast.makeText(requireContext(), "设置失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    fun refreshUi() {
        val sk = binding!!.fontScaleSeek
        // Worked example: scale 1.25 gives (0.75 / 1.5) × 100 = 50; toInt truncates any fraction.
        sk.progress = (((scale - minScale) / (maxScale - minScale)) * 100).toInt()
        binding!!.fontScaleLabel.text = "放大 ${(scale * 100).toInt()}%"
        // The textSize setter takes sp, so a scale of 1.5 previews 18 × 1.5 = 27 sp.
        binding!!.fontScalePreview.textSize = baseTextSize * scale
    }

    fun applyPreset(preset: ScenePreset) {
        // A preset updates only the field, the UI and the prefs. The system font_scale is not
        // written until applyFontScale runs. Out-of-range presets are clamped, so 2.5 becomes 2.0.
        scale = preset.defaultZoom.coerceIn(minScale, maxScale)
        refreshUi()
        val sp = requireContext().getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
        // Saved so the next onViewCreated starts from this preset even if it was never applied to
        // the system.
        sp.edit().putFloat("font_user_scale", scale).apply()
        Toast.makeText(requireContext(), "${preset.name}：放大 ${(scale * 100).toInt()}%", Toast.LENGTH_SHORT).show()
    }

    fun checkWritePermission() {
        if (Settings.System.canWrite(requireContext())) { applyFontScale(); return }
        // The negative button only dismisses the dialog; the positive one opens the write-settings
        // page for this package, and the result goes to SwitchCallback.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.zoom_permission_title)
            .setMessage(R.string.zoom_permission_message)
            .setNegativeButton(R.string.zoom_permission_cancel, null)
            .setPositiveButton(R.string.zoom_permission_ok) { _, _ ->
                settingsLauncher.launch(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${requireContext().packageName}")))
            }
            .show()
    }
}
