/*
 * Turns a drag on the fragment's slider into a font scale. It updates the label and the preview
 * text size directly instead of calling refreshUi. The scale is saved on each changed drag step
 * and again when the touch ends.
 */
package fontscale

import android.content.Context
import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment

/**
 * 统一处理字号页拖动事件
 */
class FontScaleFragmentSeekListener(
    private val fragment: FontScaleFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // refreshUi sets the progress from the scale; reading it back would round the scale down
        // to the slider's step (1.0 would show 99%), so only a drag sets the scale.
        if (!fromUser) {
            return
        }
        val maxScale = fragment.maxScale
        // Maps the percent linearly onto the range: with min 0.8 and max 2.0, progress 50 gives
        // 1.2 * 0.5 + 0.8 = 1.4.
        val newZoom = (maxScale - fragment.minScale) * (progress / 100f) + fragment.minScale
        // Keeps the result inside the range if progress falls outside 0 to 100.
        val clampedZoom = newZoom.coerceIn(fragment.minScale, maxScale)
        if (clampedZoom == fragment.scale) {
            return
        }
        fragment.scale = clampedZoom
        // toInt() truncates, so a scale of 1.234 shows as 123%.
        val newProgress = (clampedZoom * 100).toInt()
        // The !! throws if the fragment's binding has already been cleared.
        fragment.binding!!.fontScaleLabel.text = "\u653e\u5927 $newProgress%"

        val newFontSize = fragment.baseTextSize * fragment.scale
        fragment.binding!!.fontScalePreview.textSize = newFontSize

        // 只在用户主动调节时保存（fromUser=true时保存，避免程序刷新时误保存）
        if (fromUser) {
            fragment
                .requireContext()
                .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                .edit()
                .putFloat("font_user_scale", fragment.scale)
                .apply()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Writes the final scale once the finger lifts. It is the same value the last drag step
        // already saved.
        fragment
            .requireContext()
            .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
            .edit()
            .putFloat("font_user_scale", fragment.scale)
            .apply()
    }
}
