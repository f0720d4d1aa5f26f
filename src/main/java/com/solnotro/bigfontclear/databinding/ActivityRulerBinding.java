/*
 * Binds activity_ruler, whose FrameLayout root holds two Chips, an ImageView, a RulerView and a
 * TextView. inflate builds the layout with no parent and looks up the five children in order. It
 * returns a binding only if all five are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.solnotro.bigfontclear.R;
import com.solnotro.bigfontclear.ui.ruler.RulerView;

public final class ActivityRulerBinding implements ViewBinding {

	/**
	 * getRoot returns this. inflate casts the layout root to FrameLayout, so a root of another
	 * type fails with ClassCastException.
	 */
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final Chip chipOne;

	@NonNull
	public final Chip chipTwo;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final RulerView rulerView;

	@NonNull
	public final TextView textViewRatioInstructions;

	/**
	 * chipOne (cm) and chipTwo (inch) are both Chips. Pass them in that order, since swapping them
	 * compiles and attaches each reference to the other chip.
	 */
	public ActivityRulerBinding(@NonNull FrameLayout rootView, @NonNull Chip chipOne,
			@NonNull Chip chipTwo, @NonNull ImageView imageView,
			@NonNull RulerView rulerView, @NonNull TextView textViewRatioInstructions) {
		this.rootView = rootView;
		this.chipOne = chipOne;
		this.chipTwo = chipTwo;
		this.imageView = imageView;
		this.rulerView = rulerView;
		this.textViewRatioInstructions = textViewRatioInstructions;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_ruler, null, false);
		int id;
		// Each failed lookup breaks out with id holding the view it sought. For example, if
		// rulerView is absent, the message names rulerView and textViewRatioInstructions is never
		// looked up.
		missingId: {
			id = R.id.chipOne;
			Chip chipOne = ViewBindings.findChildViewById(root, id);
			if (chipOne == null) {
				break missingId;
			}

			id = R.id.chipTwo;
			Chip chipTwo = ViewBindings.findChildViewById(root, id);
			if (chipTwo == null) {
				break missingId;
			}

			id = R.id.imageView;
			ImageView imageView = ViewBindings.findChildViewById(root, id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.rulerView;
			RulerView rulerView = ViewBindings.findChildViewById(root, id);
			if (rulerView == null) {
				break missingId;
			}

			id = R.id.textViewRatioInstructions;
			TextView textViewRatioInstructions = ViewBindings.findChildViewById(root, id);
			if (textViewRatioInstructions == null) {
				break missingId;
			}

			// The chips go in as chipOne then chipTwo, the same order in which they were found.
			return new ActivityRulerBinding((FrameLayout) root, chipOne, chipTwo, imageView, rulerView, textViewRatioInstructions);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
