/*
 * Handles taps for several timer controls in one class, picking the action from the index fixed at
 * construction. Start/stop and reset change the activity's running flag, remainingMillis and
 * countDownTimer, which TimerCountDown and PickerListener also update. They also keep the start
 * button label and the picker card's enabled state in step with that state.
 */
package timer

import android.view.View
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.timer.TimerActivity

class ButtonClickListener(@JvmField val activity: TimerActivity, @JvmField val index: Int): View.OnClickListener{
    override fun onClick(v: View?){
        when (index) {
            0 -> {
                // Stopping keeps remainingMillis, so the next start resumes from where it stopped.
                if (activity.running) {
                    activity.running = false
                    activity.binding.buttonSix.setText(activity.getString(R.string.action_start))
                    activity.binding.cardView.isEnabled = true
                    activity.countDownTimer?.cancel()
                } else {
                    if (activity.remainingMillis <= 0) {
                        // For example, 2 minutes and 30 seconds give 150,000 ms.
                        val minute = activity.binding.pickerOne.value
                        val second = activity.binding.pickerTwo.value
                        activity.remainingMillis =
                            (minute * 60 + second) * 1000L // 负数或零则从当前选择器值开始
                    }
                    activity.running = true
                    activity.binding.buttonSix.setText(activity.getString(R.string.action_stop))
                    activity.binding.cardView.isEnabled = false
                    // A new timer is built from remainingMillis on every start.
                    activity.countDownTimer = TimerCountDown(activity,activity.remainingMillis).start()
                }
            }
            1 -> {
                activity.running = false

                // 恢复按钮文字和卡片可编辑状态
                activity.binding.buttonSix.setText(activity.getString(R.string.action_start))
                activity.binding.cardView.isEnabled = true
                activity.countDownTimer?.cancel()
                // Zero makes the next start read the pickers again.
                activity.remainingMillis = 0
                activity.updateDisplay() // 更新页面上剩余的时间显示
            }

            2 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                activity.setMinutes(1)
            }

            4 -> {
                activity.setMinutes(5)
            }

            5 -> {
                activity.setMinutes(10)}

            else -> {
                // Any index outside 0 to 5 selects 30 minutes.
                activity.setMinutes(30)}
        }
    }
}
