/*
 * Draws a horizontal ruler whose major ticks are one centimetre or one inch apart, with a half
 * tick and tenth ticks between them. pixelsPerCm comes from the screen's horizontal dpi. It is
 * recomputed at construction, on size changes and in onDraw when it is not positive. offsetX
 * shifts the whole scale, and setting it or cmMode redraws the view.
 */
package com.solnotro.bigfontclear.ui.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class RulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Position in pixels of the 0 mark, measured from the left edge.
     */
    var offsetX = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Only updatePixelsPerCm writes this; at 254 xdpi it holds 100.
     */
    var pixelsPerCm = 0f
        private set

    private val tickPaint = Paint().apply {
        color = Color.parseColor("#424242")
        strokeWidth = 3f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val subTickPaint = Paint().apply {
        color = Color.parseColor("#757575")
        strokeWidth = 1.5f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val labelPaint = Paint().apply {
        color = Color.parseColor("#212121")
        textSize = 36f
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    var cmMode = true
        set(value) { field = value; invalidate() }

    init {

        updatePixelsPerCm()
    }

    fun updatePixelsPerCm() {
        pixelsPerCm = context.resources.displayMetrics.xdpi / 2.54f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Keeps labelStep above zero so that x advances and the loop ends.
        if (pixelsPerCm <= 0f) updatePixelsPerCm()

        val w = width.toFloat()
        val h = height.toFloat()

        // In inch mode one step is pixelsPerCm times 2.54, which is the raw xdpi.
        val labelStep = if (cmMode) pixelsPerCm else pixelsPerCm * 2.54f

        // For offsetX 250 and a 100 px step, x starts at -50, so ticks fall at -50, 50, 150 and so
        // on, and the tick at 250 is labelled 0.
        var x = (offsetX % labelStep) - labelStep
        val centerY = h * 0.5f

        canvas.drawLine(0f, centerY, w, centerY, subTickPaint)

        // Runs one step past the right edge so the sub ticks of the last partial interval are
        // still drawn.
        while (x < w + labelStep) {

            canvas.drawLine(x, h * 0.4f, x, h * 0.6f, tickPaint)

            // Index of this major tick counted from offsetX, rounded since x gathers float error (at
            // 240 dpi the 10 cm tick gives 9.99…); negative indices get no label.
            val value = ((x - offsetX) / labelStep).roundToInt()
            if (value >= 0) {
                val label = value.toString()
                val tw = labelPaint.measureText(label)
                canvas.drawText(label, x - tw / 2, h * 0.35f, labelPaint)
            }

            val sub5 = x + labelStep / 2
            if (sub5 >= 0 && sub5 < w) {
                canvas.drawLine(sub5, h * 0.45f, sub5, h * 0.55f, subTickPaint)
            }

            // Marks tenths between major ticks; i == 5 is skipped because the half tick above
            // already marks that spot.
            val divisions = 10
            val smallStep = labelStep / divisions
            for (i in 1 until divisions) {
                if (i == 5) continue
                val sx = x + smallStep * i
                if (sx >= 0 && sx < w) {
                    canvas.drawLine(sx, h * 0.48f, sx, h * 0.52f, subTickPaint)
                }
            }

            x += labelStep
        }
    }

    /**
     * A size change recomputes the density, so the next draw uses the current display metrics.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePixelsPerCm()
    }
}
