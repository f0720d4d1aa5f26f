package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.solnotro.bigfontclear.ui.ruler.RulerView;

public final class ActivityRulerBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final Chip btnCalibrations;

	@NonNull
	public final Chip button;

	@NonNull
	public final ImageView ivLightPlaceHolder;

	@NonNull
	public final RulerView rulerView;

	@NonNull
	public final TextView textViewRatioInstructions;

	/**
	 * btnCalibrations and button are both Chips. Pass them in that order, since swapping them
	 * compiles and attaches each reference to the other chip.
	 */
	public ActivityRulerBinding(@NonNull FrameLayout rootView, @NonNull Chip btnCalibrations,
			@NonNull Chip button, @NonNull ImageView ivLightPlaceHolder,
			@NonNull RulerView rulerView, @NonNull TextView textViewRatioInstructions) {
		this.rootView = rootView;
		this.btnCalibrations = btnCalibrations;
		this.button = button;
		this.ivLightPlaceHolder = ivLightPlaceHolder;
		this.rulerView = rulerView;
		this.textViewRatioInstructions = textViewRatioInstructions;
	}

	/**
	 * Returns rootView, the FrameLayout given first.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
