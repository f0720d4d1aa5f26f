/*
 * Runs the countdown for TimerActivity, copying the remaining time into it every 100 ms. At the
 * end it resets the controls and alerts with vibration and a tone.
 */
package timer

import android.content.Context
import android.media.ToneGenerator
import android.os.Build
import android.os.CountDownTimer
import android.os.Vibrator
import android.os.VibratorManager
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.timer.TimerActivity
import compat.VibrationUtils

/**
 * 倒计时控制器
 * @param durationMillis 倒计时总时长（毫秒）
 */
class TimerCountDown(
    @JvmField val activity: TimerActivity,
    durationMillis: Long
) : CountDownTimer(durationMillis, 100) {

    /**
     * Storing each tick's value lets a stop keep the time left for the next start.
     */
    override fun onTick(millisUntilFinished: Long) {
            activity.remainingMillis = millisUntilFinished
            activity.updateDisplay() // 更新页面上剩余的时间显示
        }

        /**
         * Leaves the same stopped state as the reset button before alerting.
         */
        override fun onFinish() {
            activity.running = false
            activity.binding.buttonSix.setText(activity.getString(R.string.action_start))
            activity.binding.cardView.isEnabled = true

            activity.remainingMillis = 0
            activity.updateDisplay() // 更新页面上剩余的时间显示

            // API 31 and later get the vibrator through VibratorManager; older versions use the
            // deprecated service.
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            val pattern = longArrayOf(0, 500, 200, 500) // 延时0，震动500，停200，震动500
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationUtils.createWaveform(pattern)
                vibrator.vibrate(vibrationEffect)
            } else {
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(pattern, -1)
            }

            // Skipped when toneGenerator is null; otherwise the tone lasts 2000 ms.
            activity.toneGenerator?.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 2000)
        }
    }
