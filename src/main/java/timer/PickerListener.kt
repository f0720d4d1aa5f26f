/*
 * Recomputes the remaining time from the two pickers whenever one changes while the timer is
 * stopped; changes made during a run are ignored.
 */
package timer

import android.widget.NumberPicker
import com.solnotro.bigfontclear.ui.timer.TimerActivity

class PickerListener(
    @JvmField val activity: TimerActivity,
    @JvmField val index: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (index) {
            // Index 0 treats newVal as seconds and pickerOne as minutes. Other indexes treat
            // newVal as minutes and pickerTwo as seconds, so 2 and 15 give 135,000 ms.
            0 -> {
                if (!activity.running) {
                    val min = activity.binding.pickerOne.value
                    activity.remainingMillis = (min * 60 + newVal) * 1000L
                    activity.updateDisplay()
                }
            }

            else -> {
                if (!activity.running) {
                    activity.remainingMillis = (newVal * 60 + activity.binding.pickerTwo.value) * 1000L
                    activity.updateDisplay()
                }
            }
        }
    }
}
