/*
 * Activity counterpart of the fragment seek listener. A user drag maps the slider percent onto the
 * activity's min-to-max scale, then updates the stored scale, the label and the preview text size
 * directly. The scale is saved on every changed step and again when the touch ends.
 */
package fontscale

import android.content.Context
import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity

/**
 * 统一处理字号页拖动事件
 */
class FontScaleSeekListener(
    private val activity: FontScaleActivity,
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
        val maxScale = activity.maxScale
        // With min 1.0 and max 3.0, progress 25 gives 2.0 * 0.25 + 1.0 = 1.5.
        val newZoom = (maxScale - activity.minScale) * (progress / 100f) + activity.minScale
        val clampedZoom = newZoom.coerceIn(activity.minScale, maxScale)
        // A drag that lands on the current scale leaves the label, the preview and the saved value
        // untouched.
        if (clampedZoom == activity.scale) {
            return
        }
        activity.scale = clampedZoom
        val newProgress = (clampedZoom * 100).toInt()
        activity.binding.fontScaleLabel.text = "\u653e\u5927 $newProgress%"

        // The preview size is baseTextSize times the scale, and textSize is in sp, so a base of 16
        // at scale 1.5 shows 24sp.
        val newFontSize = activity.baseTextSize * activity.scale
        activity.binding.fontScalePreview.textSize = newFontSize

        // 只在用户主动调节时保存（fromUser=true时保存，避免程序刷新时误保存）
        if (fromUser) {
            activity
                .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                .edit()
                .putFloat("font_user_scale", activity.scale)
                .apply()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Saves once more when the finger lifts, covering the final position.
        activity
            .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
            .edit()
            .putFloat("font_user_scale", activity.scale)
            .apply()
    }
}
