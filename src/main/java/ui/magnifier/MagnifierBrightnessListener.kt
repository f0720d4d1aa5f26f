/*
 * Turns user-driven seek bar changes into the activity's brightness. It shows the value as a
 * signed percentage and passes it to the magnifier view.
 */
package ui.magnifier

import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity

class MagnifierBrightnessListener(val activity: MagnifierActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress 50 maps to 0 and 0 maps to -1. Progress 75 gives 0.5, which the title shows
            // as +50.
            activity.brightness = (progress - 50).toFloat() / 50
            activity.binding.tvBrightnessTitle.text = String.format("%+.0f", activity.brightness * 100)
            activity.binding.magnifierView.setBrightness(activity.brightness)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
