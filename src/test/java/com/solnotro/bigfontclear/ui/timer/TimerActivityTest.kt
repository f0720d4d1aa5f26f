/*
 * Drives the countdown screen through its binding: a preset; start, pause and resume; the end
 * toast and alert tone; then picker input, reset, and starting at zero. Time is advanced with
 * idleFor on the main looper, so every tick runs without real waiting.
 */
package com.solnotro.bigfontclear.ui.timer

import android.media.ToneGenerator
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerActivityTest {
    /**
     * Binding of an activity set up fresh for each test instance.
     */
    private val b = Robolectric.buildActivity(TimerActivity::class.java).setup().get().binding

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun shown() = b.textView.text.toString()

    @Test
    fun presetStartPauseResumeAndEnd() {
        b.buttonOne.performClick()
        assertEquals("01:00", shown())
        b.buttonSix.performClick()
        pass(10_000)
        assertEquals("00:50", shown())
        b.buttonFive.performClick()
        pass(5_000)
        assertEquals("00:50", shown())
        // start after pause resumes
        b.buttonSix.performClick()
        pass(20_000)
        assertEquals("00:30", shown())
        // 30 seconds remain at 00:30. 31 seconds cover them with one to spare for the final tick.
        pass(31_000)
        assertEquals("00:00", shown())
        assertEquals("时间到！", ShadowToast.getTextOfLatestToast())
        assertEquals(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, ShadowToneGenerator.getPlayedTones().last().type())
    }

    @Test
    fun pickersSetTheTimeResetAndZero() {
        // NumberPicker.setValue does not call the change listener, so the test sets each value and
        // then calls the registered listener itself.
        val minutes = shadowOf(b.pickerOne).onValueChangeListener
        val seconds = shadowOf(b.pickerTwo).onValueChangeListener
        b.pickerOne.value = 2
        minutes.onValueChange(b.pickerOne, 5, 2)
        b.pickerTwo.value = 30
        seconds.onValueChange(b.pickerTwo, 0, 30)
        assertEquals("02:30", shown())
        b.buttonSix.performClick()
        pass(1_000)
        assertEquals("02:29", shown())
        // Reset shows 00:00, and two more seconds change nothing, so reset also stops the
        // countdown.
        b.buttonTwo.performClick()
        assertEquals("00:00", shown())
        pass(2_000)
        assertEquals("00:00", shown())
        b.pickerOne.value = 0
        b.pickerTwo.value = 0
        b.buttonSix.performClick()
        assertEquals("请设置时间", ShadowToast.getTextOfLatestToast())
    }
}
