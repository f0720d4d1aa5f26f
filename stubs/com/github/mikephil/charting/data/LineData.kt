// Stand-in for MPAndroidChart's line data classes (com.github.PhilJay:MPAndroidChart): points, data
// sets with their line style, and the data a LineChart stand-in draws.
package com.github.mikephil.charting.data

import android.graphics.Color

class Entry(val x: Float, val y: Float)

class LineDataSet(val values: List<Entry>, val label: String) {
    enum class Mode { CUBIC_BEZIER }

    var color = Color.BLACK
    @JvmField var circleColor = Color.BLACK
    var lineWidth = 1f
    var circleRadius = 4f
    var mode: Mode? = null
    @JvmField var drawFilled = false
    var fillColor = Color.BLACK
    var fillAlpha = 255

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    // Holes and value labels are not drawn by the stand-in.
    fun setDrawCircleHole(enabled: Boolean) {}
    fun setDrawValues(enabled: Boolean) {}

    fun setDrawFilled(enabled: Boolean) {
        drawFilled = enabled
    }
}

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
