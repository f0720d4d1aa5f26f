package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityTimerBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton btn10;

	@NonNull
	public final MaterialButton btn1;

	@NonNull
	public final MaterialButton btn13;

	@NonNull
	public final MaterialButton btn15;

	@NonNull
	public final MaterialButton btn2;

	@NonNull
	public final MaterialButton btn5;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final ImageView ivTest;

	@NonNull
	public final NumberPicker pickerHours;

	@NonNull
	public final NumberPicker pickerMinutes;

	@NonNull
	public final TextView textViewTimerPickerPlaceHolder;

	/**
	 * The six buttons go btn10, btn1, btn13, btn15, btn2, btn5, which is not numeric order. All
	 * are MaterialButton, so a misordered call compiles and each field points at the wrong button.
	 * The two NumberPickers follow as hours, then minutes.
	 */
	public ActivityTimerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btn10,
			@NonNull MaterialButton btn1, @NonNull MaterialButton btn13,
			@NonNull MaterialButton btn15, @NonNull MaterialButton btn2,
			@NonNull MaterialButton btn5, @NonNull MaterialCardView cardView,
			@NonNull ImageView ivTest, @NonNull NumberPicker pickerHours,
			@NonNull NumberPicker pickerMinutes, @NonNull TextView textViewTimerPickerPlaceHolder) {
		this.rootView = rootView;
		this.btn10 = btn10;
		this.btn1 = btn1;
		this.btn13 = btn13;
		this.btn15 = btn15;
		this.btn2 = btn2;
		this.btn5 = btn5;
		this.cardView = cardView;
		this.ivTest = ivTest;
		this.pickerHours = pickerHours;
		this.pickerMinutes = pickerMinutes;
		this.textViewTimerPickerPlaceHolder = textViewTimerPickerPlaceHolder;
	}

	/**
	 * Returns rootView itself.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
