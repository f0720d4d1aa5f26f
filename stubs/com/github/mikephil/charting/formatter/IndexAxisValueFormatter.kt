// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart): an
// axis value is an index into the label list.
package com.github.mikephil.charting.formatter

class IndexAxisValueFormatter(labels: Collection<String>) {
    val labels: List<String> = labels.toList()

    fun getFormattedValue(value: Float): String = labels.getOrNull(value.toInt()) ?: ""
}
