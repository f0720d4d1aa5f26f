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

	@NonNull
	public final NestedScrollView rootView;

	@NonNull
	public final Button btnSave;

	@NonNull
	public final EditText etDiastolic;

	@NonNull
	public final EditText etNotes;

	@NonNull
	public final EditText etSystolic;

	/**
	 * Chart view from the MPAndroidChart library.
	 */
	@NonNull
	public final LineChart lineChart;

	@NonNull
	public final RecyclerView rvTodayRecords;

	@NonNull
	public final TextView tvPlaceholderNoRecord;

	@NonNull
	public final TextView tvTodayDate;

	/**
	 * The three EditTexts arrive as etDiastolic, etNotes, etSystolic, so diastolic comes before
	 * systolic. The two TextViews follow as tvPlaceholderNoRecord, then tvTodayDate. Same-typed
	 * swaps compile silently.
	 */
	public FragmentHealthManagementBinding(@NonNull NestedScrollView rootView,
			@NonNull Button btnSave, @NonNull EditText etDiastolic, @NonNull EditText etNotes,
			@NonNull EditText etSystolic, @NonNull LineChart lineChart,
			@NonNull RecyclerView rvTodayRecords, @NonNull TextView tvPlaceholderNoRecord,
			@NonNull TextView tvTodayDate) {
		this.rootView = rootView;
		this.btnSave = btnSave;
		this.etDiastolic = etDiastolic;
		this.etNotes = etNotes;
		this.etSystolic = etSystolic;
		this.lineChart = lineChart;
		this.rvTodayRecords = rvTodayRecords;
		this.tvPlaceholderNoRecord = tvPlaceholderNoRecord;
		this.tvTodayDate = tvTodayDate;
	}

	/**
	 * Returns rootView, the NestedScrollView.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
