/*
 * Holds references to a Button, three EditTexts, a LineChart, a RecyclerView and two TextViews
 * under a NestedScrollView root. There is no inflate or bind method, so the constructor is the
 * only way in, and it stores each view as given. getRoot returns the scroll view passed as
 * rootView.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentHealthManagementBinding implements ViewBinding {

	/**
	 * Typed NestedScrollView rather than a LinearLayout or FrameLayout; getRoot returns it as a
	 * plain View.
	 */
	@NonNull
	public final NestedScrollView rootView;

	@NonNull
	public final Button btnSave;

	@NonNull
	public final EditText etDiastolic;

	@NonNull
	public final EditText etPulse;

	@NonNull
	public final EditText etSystolic;

	@NonNull
	public final LineChart lineChart;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvPlaceholderNoRecord;

	@NonNull
	public final TextView tvChartEmpty;

	/**
	 * The three EditTexts arrive as etDiastolic, etPulse (the view etNotes), etSystolic. The two
	 * TextViews follow as tvPlaceholderNoRecord, then tvChartEmpty (the view tvTodayDate). Same-typed
	 * swaps compile silently.
	 */
	public FragmentHealthManagementBinding(@NonNull NestedScrollView rootView,
			@NonNull Button btnSave, @NonNull EditText etDiastolic, @NonNull EditText etPulse,
			@NonNull EditText etSystolic, @NonNull LineChart lineChart,
			@NonNull RecyclerView recyclerView, @NonNull TextView tvPlaceholderNoRecord,
			@NonNull TextView tvChartEmpty) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.etDiastolic = etDiastolic;
		this.etPulse = etPulse;
		this.etSystolic = etSystolic;
		this.lineChart = lineChart;
		this.recyclerView = recyclerView;
		this.tvPlaceholderNoRecord = tvPlaceholderNoRecord;
		this.tvChartEmpty = tvChartEmpty;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
