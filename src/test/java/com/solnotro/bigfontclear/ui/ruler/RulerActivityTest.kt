/*
 * Checks that the ruler's centimetre and inch labels sit at distances derived from the display's
 * xdpi, starting from x = 0.
 */
package com.solnotro.bigfontclear.ui.ruler

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.solnotro.bigfontclear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "hdpi")
class RulerActivityTest {
    /** Where each label's centre is drawn. */
    private fun labels(ruler: RulerView): Map<String, Float> {
        // Draws onto a Canvas with no bitmap that drops lines and records each label's centre as x
        // plus half its measured width, which assumes left-aligned text. A repeated label keeps
        // its last position.
        val drawn = mutableMapOf<String, Float>()
        ruler.draw(object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {}
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn[text] = x + paint.measureText(text) / 2
            }
        })
        return drawn
    }

    @Test
    fun cmAndInchScalesFromTheDpiStartAtTheLeftEdge() {
        val activity = Robolectric.buildActivity(RulerActivity::class.java).setup().get()
        val ruler = activity.findViewById<RulerView>(R.id.rulerView)
        // At hdpi (240 dpi), 1500 px holds 6.25 inches and about 15.9 cm, so labels 0–5 and 0–15
        // are checked. For example, 10 cm must sit within 0.5 px of 944.9 px.
        ruler.layout(0, 0, 1500, 400)
        val xdpi = ruler.resources.displayMetrics.xdpi
        activity.findViewById<View>(R.id.chipTwo).performClick()
        val inches = labels(ruler)
        for (k in 0..5) assertEquals(k * xdpi, inches[k.toString()]!!, 0.5f)
        activity.findViewById<View>(R.id.chipOne).performClick()
        val cms = labels(ruler)
        // at 240 dpi the float steps drift: 10 cm must still read "10"
        for (k in 0..15) assertEquals(k * xdpi / 2.54f, cms[k.toString()]!!, 0.5f)
    }
}
