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
	public final Button button;

	@NonNull
	public final EditText editTextOne;

	@NonNull
	public final EditText editTextTwo;

	@NonNull
	public final EditText editTextThree;

	/**
	 * Chart view from the MPAndroidChart library.
	 */
	@NonNull
	public final LineChart lineChart;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView textViewOne;

	@NonNull
	public final TextView textViewTwo;

	/**
	 * The three EditTexts arrive as editTextOne (diastolic), editTextTwo (pulse), editTextThree
	 * (systolic). The two TextViews follow as textViewOne (no records), then textViewTwo (no chart
	 * data). Same-typed swaps compile silently.
	 */
	public FragmentHealthManagementBinding(@NonNull NestedScrollView rootView,
			@NonNull Button button, @NonNull EditText editTextOne, @NonNull EditText editTextTwo,
			@NonNull EditText editTextThree, @NonNull LineChart lineChart,
			@NonNull RecyclerView recyclerView, @NonNull TextView textViewOne,
			@NonNull TextView textViewTwo) {
		this.rootView = rootView;
		this.button = button;
		this.editTextOne = editTextOne;
		this.editTextTwo = editTextTwo;
		this.editTextThree = editTextThree;
		this.lineChart = lineChart;
		this.recyclerView = recyclerView;
		this.textViewOne = textViewOne;
		this.textViewTwo = textViewTwo;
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
