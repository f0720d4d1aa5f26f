/*
 * Robolectric test of the LED scroller. After text is entered and Start is pressed, the text view
 * starts at scrollX = -width, so the text sits just beyond the right edge. scrollX then grows with
 * each 20 ms step of the main looper until it wraps back to -width.
 */
package com.solnotro.bigfontclear.ui.ledscroll

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.solnotro.bigfontclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LedScrollActivityTest {
    @Test
    fun enteredTextScrollsAndComesBackFromTheRight() {
        val activity = Robolectric.buildActivity(LedScrollActivity::class.java).setup().get()
        val led = activity.findViewById<TextView>(R.id.tvLedText)
        activity.findViewById<EditText>(R.id.etLedInput).setText("请到三号窗口")
        activity.findViewById<TextView>(R.id.btnLedStart).performClick()
        assertEquals("请到三号窗口", led.text.toString())
        assertEquals(-led.width, led.scrollX)
        // The loop stops at the first step where scrollX does not grow, which is the wrap, and
        // 10,000 steps cap it if no wrap comes; more than 10 steps means it actually scrolled
        // before wrapping.
        var steps = 0
        do {
            val before = led.scrollX
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            steps++
        } while (led.scrollX > before && steps < 10_000)
        // it moved left all the way past its own width, then started again at the right
        assertTrue(steps > 10)
        assertEquals(-led.width, led.scrollX)
    }
}
