/*
 * Runs a minutes-and-seconds countdown that is set from two pickers or from one- and three-minute
 * presets. remainingMillis is the state that every path shares. Presets write it, ticks lower it,
 * pause keeps it, and reset and finish clear it. buttonSix starts from it when it is positive and
 * otherwise from the pickers. buttonFive pauses and buttonTwo resets. When time runs out, the
 * timer sounds an alarm tone and shows a toast.
 */
package com.solnotro.bigfontclear.ui.timer

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.databinding.ActivityTimerBinding
import timer.PickerListener

class TimerActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityTimerBinding
    var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left: a paused point, a preset value, or zero when nothing is pending.
     */
    var remainingMillis: Long = 0
    /**
     * True only from startTimer until a pause, reset or finish; it blocks a second start and
     * blocks preset changes.
     */
    var running = false
    var toneGenerator: ToneGenerator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the constructor throws, toneGenerator stays null and playAlarm does nothing.
        try {
            toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, 100)
        } catch (e: Exception) {}

        binding.imageView.setOnClickListener {
            finish()
        }

        binding.buttonTwo.setOnClickListener {
            reset()
        }

        binding.buttonFour.setOnClickListener {
            it.visibility = View.GONE
            binding.buttonSix.visibility = View.VISIBLE
        }

        binding.buttonOne.setOnClickListener { setMinutes(1) }
        binding.buttonThree.setOnClickListener { setMinutes(3) }

        // pickerOne holds minutes and pickerTwo holds seconds, each from 0 to 59, so picker time
        // tops out at 59:59.
        binding.pickerOne.minValue = 0
        binding.pickerOne.maxValue = 59
        binding.pickerOne.value = 5
        binding.pickerOne.setOnValueChangedListener(PickerListener(this, 1))

        binding.pickerTwo.minValue = 0
        binding.pickerTwo.maxValue = 59
        binding.pickerTwo.value = 0
        binding.pickerTwo.setOnValueChangedListener(PickerListener(this, 0))

        binding.buttonSix.setOnClickListener {
            if (running) return@setOnClickListener
            // A paused countdown resumes from the time left; otherwise the pickers give the time.
            // The 1000L factors keep the arithmetic in Long; 5 min 30 s gives 330000 ms.
            val total = if (remainingMillis > 0) remainingMillis else binding.pickerOne.value * 60 * 1000L +
                    binding.pickerTwo.value * 1000L
            // Reached when nothing is pending and both pickers are at zero.
            if (total <= 0) {
                Toast.makeText(this, "请设置时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            remainingMillis = total
            startTimer()
        }

        binding.buttonFive.setOnClickListener {
            if (running) {
                pauseTimer()
            }
        }

        // The display starts at 00:00 because remainingMillis is zero, even though pickerOne shows
        // 5.
        updateDisplay()
        updateDisplay()
    }

    private fun startTimer() {
        running = true
        binding.buttonSix.visibility = View.GONE
        binding.buttonFive.visibility = View.VISIBLE

        // Built from remainingMillis on each start, so a resumed run counts down only the time
        // left; ticks every 100 ms keep the seconds display current.
        countDownTimer = object : CountDownTimer(remainingMillis, 100) {
            override fun onTick(ms: Long) {
                remainingMillis = ms
                updateDisplay()
            }
            override fun onFinish() {
                running = false
                remainingMillis = 0
                updateDisplay()
                playAlarm()
                runOnUiThread {
                    Toast.makeText(this@TimerActivity, "时间到！", Toast.LENGTH_LONG).show()
                    binding.buttonFive.visibility = View.GONE
                    binding.buttonFour.visibility = View.VISIBLE
                }
            }
        }.start()
    }

    /**
     * remainingMillis is left as the last tick set it, so the next start resumes from there.
     */
    private fun pauseTimer() {
        countDownTimer?.cancel()
        running = false
        binding.buttonFive.visibility = View.GONE
        binding.buttonSix.visibility = View.VISIBLE
        binding.buttonFour.visibility = View.VISIBLE
    }

    /**
     * Clearing remainingMillis makes the next start read the pickers again.
     */
    private fun reset() {
        countDownTimer?.cancel()
        running = false
        remainingMillis = 0
        updateDisplay()
        binding.buttonFive.visibility = View.GONE
        binding.buttonFour.visibility = View.GONE
        binding.buttonSix.visibility = View.VISIBLE
    }

    /**
     * Ignored while running; 3 sets the pickers to 3:00 and remainingMillis to 180000, which shows
     * as 03:00.
     */
    fun setMinutes(minutes: Int) {
        if (running) return
        binding.pickerOne.value = minutes
        binding.pickerTwo.value = 0
        remainingMillis = minutes * 60 * 1000L
        updateDisplay()
    }

    /**
     * Integer division drops partial seconds, so 59999 ms shows 00:59 and 0 ms shows 00:00.
     */
    fun updateDisplay() {
        val totalSec = remainingMillis / 1000
        val min = totalSec / 60
        val sec = totalSec % 60
        binding.textView.text = "%02d:%02d".format(min, sec)
    }

    private fun playAlarm() {
        try {
            // Plays the alert tone for 3000 ms; any exception from the generator is swallowed.
            toneGenerator?.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 3000)
        } catch (e: Exception) {}
    }

    /**
     * Cancelling stops ticks from reaching a destroyed activity, and the tone generator's
     * resources are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        toneGenerator?.release()
    }
}
