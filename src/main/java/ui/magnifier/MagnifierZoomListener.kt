/*
 * Maps user seek bar changes to the activity's magnifier scale and shows it with one decimal and
 * an x suffix.
 */
package ui.magnifier

import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity

class MagnifierZoomListener(val activity: MagnifierActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress 0 gives 0.5x and 100 gives 3.0x. Progress 40 gives 0.5 + 1.0 = 1.5x.
            activity.scale = 0.5f + progress.toFloat() / 100f * 2.5f
            activity.binding.tvZoomTitle.text = String.format("%.1fx", activity.scale)
            activity.binding.magnifierView.setScale(activity.scale)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
