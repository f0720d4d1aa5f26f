// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart), a chart renderer that
// no registry here serves. A plain View that keeps the chart's data and axis settings and draws
// each data set as a line over the left axis range, with the x labels below. Only the members the
// app calls are here; touch, drag, zoom and the reveal animation are accepted and not played.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/**
 * Keeps the chart's settings and, on each draw, plots every data set over the left axis range with
 * the x labels below.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: LineData? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setTouchEnabled(enabled: Boolean) {}
    fun setDragEnabled(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}

    // The chart is drawn whole at once.
    fun animateX(durationMillis: Int) = invalidate()

    override fun onDraw(canvas: Canvas) {
        // The legend, description and right axis are never drawn here, whereas MPAndroidChart
        // draws them while they are enabled.
        val sets = data?.dataSets ?: return
        val textSize = 12f * resources.displayMetrics.scaledDensity
        val left = textSize * 3
        val bottom = height - textSize * 2
        val top = textSize
        val right = width - textSize
        val points = sets.flatMap { it.values }
        val minY = axisLeft.axisMinimum ?: points.minOfOrNull { it.y } ?: 0f
        val maxY = axisLeft.axisMaximum ?: points.maxOfOrNull { it.y } ?: 1f
        val labelCount = xAxis.valueFormatter?.labels?.size ?: 0
        val maxX = maxOf(points.maxOfOrNull { it.x } ?: 0f, labelCount - 1f, 1f)
        fun px(x: Float) = left + (right - left) * x / maxX
        fun py(y: Float) = bottom - (bottom - top) * (y - minY) / (maxY - minY).coerceAtLeast(1e-6f)

        paint.textSize = textSize
        paint.style = Paint.Style.FILL
        for (step in 0..4) {
            val y = minY + (maxY - minY) * step / 4
            if (axisLeft.drawGridLines) {
                paint.color = axisLeft.gridColor
                canvas.drawLine(left, py(y), right, py(y), paint)
            }
            paint.color = axisLeft.textColor
            canvas.drawText(y.toInt().toString(), 0f, py(y), paint)
        }
        paint.color = xAxis.textColor
        for (i in 0 until labelCount) {
            canvas.drawText(xAxis.valueFormatter!!.getFormattedValue(i.toFloat()), px(i.toFloat()) - textSize, bottom + textSize * 1.5f, paint)
        }
        for (set in sets) {
            if (set.values.isEmpty()) continue
            val line = Path()
            // Points are always joined by straight segments, even when a set's mode is
            // CUBIC_BEZIER, which MPAndroidChart draws as a smooth curve.
            set.values.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(e.x), py(e.y)) else line.lineTo(px(e.x), py(e.y)) }
            if (set.drawFilled) {
                val fill = Path(line)
                fill.lineTo(px(set.values.last().x), bottom)
                fill.lineTo(px(set.values.first().x), bottom)
                fill.close()
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                paint.alpha = set.fillAlpha
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
            canvas.drawPath(line, paint)
            paint.style = Paint.Style.FILL
            paint.color = set.circleColor
            set.values.forEach { canvas.drawCircle(px(it.x), py(it.y), set.circleRadius * resources.displayMetrics.density, paint) }
        }
    }
}
