/*
 * Sets the host window's screen brightness from user seek bar changes, as progress over 100.
 */
package ui.magnifier

import android.widget.SeekBar
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment

class ScreenBrightnessListener(val fragment: MagnifierFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        fragment.binding!!.freezeButton.setOnClickListener(MagnifierClickListener(fragment, 6))
        val activity = fragment.activity ?: return
        val params = activity.window.attributes
        // The floor means progress 0 gives 0.01 rather than 0, while progress 60 gives 0.6.
        params.screenBrightness = maxOf(0.01f, progress / 100f)
        activity.window.attributes = params
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
