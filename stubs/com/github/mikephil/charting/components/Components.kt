// Stand-in for MPAndroidChart's chart components (com.github.PhilJay:MPAndroidChart): the
// description, legend and axis settings the app sets, kept for the LineChart stand-in to draw with.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    @JvmField var drawGridLines = true
    var gridColor = Color.LTGRAY
    var granularity = 1f
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null
    var valueFormatter: IndexAxisValueFormatter? = null

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
}

class YAxis : AxisBase()
