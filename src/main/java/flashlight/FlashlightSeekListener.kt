/*
 * Mirrors the slider's position as a percent label on the flashlight screen. Only changes made by
 * the user's drag update the text, and touch start and stop do nothing.
 */
package flashlight

import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity

class FlashlightSeekListener(
    private val activity: FlashlightActivity,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        if (fromUser) {
            activity.binding.progressText.setText("$progress%")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
