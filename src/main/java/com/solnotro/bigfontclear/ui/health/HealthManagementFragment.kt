/*
 * Shows a blood pressure screen: refreshRecords fills the three entry fields with today's record
 * from BloodPressureManager, plots one point per day of the week's averages on a line chart (or
 * shows an empty-state text), and lists up to 10 recent records. onCreateView builds the binding,
 * onViewCreated initialises the manager, styles the chart once and runs the first refresh, and
 * every onResume refreshes again. onDestroyView drops the binding.
 */
package com.solnotro.bigfontclear.ui.health

import app.clicklisteners.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.health.BloodPressureManager
import com.solnotro.bigfontclear.databinding.FragmentHealthManagementBinding

// Looks up a required child view, failing with its resource name when it is missing
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class HealthManagementFragment : Fragment() {

    // Set in onCreateView and cleared in onDestroyView; every binding!! access in this class
    // throws if it runs outside that window.
    var binding: FragmentHealthManagementBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its views in declaration order
        val view = inflater.inflate(R.layout.fragment_health_management, container, false)
        val btnSave = view.requireChild<Button>(R.id.btnSave)
        val etDiastolic = view.requireChild<EditText>(R.id.etDiastolic)
        val etPulse = view.requireChild<EditText>(R.id.etNotes)
        val etSystolic = view.requireChild<EditText>(R.id.etSystolic)
        val lineChart = view.requireChild<LineChart>(R.id.lineChart)
        val recyclerView = view.requireChild<RecyclerView>(R.id.rvTodayRecords)
        val tvPlaceholderNoRecord = view.requireChild<TextView>(R.id.tvPlaceholderNoRecord)
        val tvChartEmpty = view.requireChild<TextView>(R.id.tvTodayDate)
        // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
        val root = view as NestedScrollView
        // The arguments are positional, so their order must follow the
        // FragmentHealthManagementBinding constructor; the field names used below (etPulse,
        // tvChartEmpty) come from those positions.
        binding = FragmentHealthManagementBinding(
            root, btnSave, etDiastolic, etPulse, etSystolic,
            lineChart, recyclerView, tvPlaceholderNoRecord, tvChartEmpty
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before refreshRecords reads from BloodPressureManager; onViewCreated precedes
        // onResume, so the resume refresh also sees an initialised manager.
        BloodPressureManager.init(requireContext())

        binding!!.btnSave.setOnClickListener(ActionClickListener(this, 5))

        // Styling is applied once per view; refreshChart only swaps the data and the x-axis
        // formatter, so these settings persist across refreshes.
        setupChart()
        refreshRecords()
    }

    override fun onResume() {
        super.onResume()
        refreshRecords()
    }

    private fun setupChart() {
        val chart = binding!!.lineChart
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        // Dragging stays on while scaling and pinch zoom are off, so the chart can be panned but
        // not zoomed.
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.chart_axis_text)
        // Granularity 1 keeps x labels on whole indices, one per entry index, which the
        // IndexAxisValueFormatter in refreshChart relies on.
        xAxis.granularity = 1f

        val yAxis = chart.axisLeft
        yAxis.textColor = ContextCompat.getColor(requireContext(), R.color.chart_axis_text)
        // The axis is pinned to 40..180 whatever the data; an average of 190 would be drawn above
        // the visible area.
        yAxis.axisMinimum = 40f
        yAxis.axisMaximum = 180f
        yAxis.setDrawGridLines(true)
        yAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.chart_grid)

        chart.axisRight.isEnabled = false
    }

    // When there is no record for today, the three fields keep whatever text they already hold.
    fun refreshRecords() {
        // 回显当日已录入数据
        BloodPressureManager.getTodayRecord()?.let { record ->
            binding!!.etSystolic.setText(record.systolic.toString())
            // The field order differs from the record order: systolic goes to etSystolic,
            // diastolic to etDiastolic and heart rate to etPulse.
            binding!!.etDiastolic.setText(record.diastolic.toString())
            binding!!.etPulse.setText(record.heartRate.toString())
        }

        val weekData = BloodPressureManager.getWeekAverages()
        // For seven days that are all (0f, 0f), hasData is false and the empty-state text replaces
        // the chart.
        val hasData = weekData.any { (_, avg) ->
            avg.first != 0f
        }

        // 刷新折线图或空态
        refreshChart(weekData, hasData)

        // A new layout manager and adapter are attached on every refresh, so the list always shows
        // the latest 10 records.
        val recentRecords = BloodPressureManager.getRecentRecords(10)
        if (recentRecords.isEmpty()) {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.tvPlaceholderNoRecord.visibility = View.VISIBLE
        } else {
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.tvPlaceholderNoRecord.visibility = View.GONE
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding!!.recyclerView.adapter = BloodPressureAdapter(recentRecords)
        }
    }

    private fun refreshChart(weekData: List<Pair<String, Pair<Float, Float>>>, hasData: Boolean) {
        if (!hasData) {
            binding!!.lineChart.visibility = View.GONE
            binding!!.tvChartEmpty.visibility = View.VISIBLE
            return
        }
        binding!!.lineChart.visibility = View.VISIBLE
        binding!!.tvChartEmpty.visibility = View.GONE

        val systolicEntries = ArrayList<Entry>()
        val diastolicEntries = ArrayList<Entry>()
        val labels = ArrayList<String>()

        // Every day adds a label, but only days whose first average is above zero add points, and
        // both series depend on that same value. For first averages 120, 0, 130, there are three
        // labels while both lines have points at x = 0 and x = 2, so each line joins across the
        // empty day.
        weekData.forEachIndexed { index, (label, pair) ->
            labels.add(label)
            if (pair.first > 0) {
                systolicEntries.add(Entry(index.toFloat(), pair.first))
                diastolicEntries.add(Entry(index.toFloat(), pair.second))
            }
        }

        // setupChart disables the legend, so these set labels are never shown; the two sets differ
        // only in their colour resources.
        val systolicDataSet = LineDataSet(systolicEntries, "收缩压").apply {
            color = ContextCompat.getColor(requireContext(), R.color.chart_systolic_line)
            setCircleColor(ContextCompat.getColor(requireContext(), R.color.chart_systolic_line))
            lineWidth = 2f
            circleRadius = 4f
            setDrawCircleHole(false)
            setDrawValues(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(requireContext(), R.color.chart_systolic_fill)
            fillAlpha = 100
        }

        val diastolicDataSet = LineDataSet(diastolicEntries, "舒张压").apply {
            color = ContextCompat.getColor(requireContext(), R.color.chart_diastolic_line)
            setCircleColor(ContextCompat.getColor(requireContext(), R.color.chart_diastolic_line))
            lineWidth = 2f
            circleRadius = 4f
            setDrawCircleHole(false)
            setDrawValues(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(requireContext(), R.color.chart_diastolic_fill)
            fillAlpha = 100
        }

        // The formatter maps x index i to labels[i], so the labels must stay in the same order as
        // the entry indices.
        binding!!.lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        val lineData = LineData(systolicDataSet, diastolicDataSet)
        binding!!.lineChart.data = lineData
        // animateX replays a 500 ms draw on each refresh, and invalidate forces the redraw with
        // the new data.
        binding!!.lineChart.animateX(500)
        binding!!.lineChart.invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
