/*
 * Turns user drags on a seek bar into a fraction stored on the activity, a signed label and the
 * window's screen brightness, while programmatic progress changes and touch start or stop are
 * ignored.
 */
package brightness

import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity

class BrightnessSeekListener(val activity: MirrorActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            activity.zoom = progress / 100f
            // Progress 50 shows +0, 75 shows +50 and 0 shows -100.
            activity.binding.brightnessLabel.text = "%+d".format((progress - 50) * 2)
            val zoom = activity.zoom
            val window = activity.window
            val attributes = window.attributes
            // 将 0..1 的进度映射为 0.5..1 的屏幕亮度
            attributes.screenBrightness = (zoom + 1f) / 2f
            // The attributes are assigned back because changing the copied object alone does not
            // update the window.
            window.attributes = attributes
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
