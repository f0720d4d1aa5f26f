/*
 * Binds activity_timer, a LinearLayout root holding six MaterialButtons, a MaterialCardView, an
 * ImageView, two NumberPickers and a TextView. inflate builds the layout with no parent and looks
 * up all eleven children in declaration order. It then builds the binding, or throws a
 * NullPointerException whose message ends with the resource name of the first absent id. The
 * constructor only stores references; it does not read or configure the pickers or buttons.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solnotro.bigfontclear.R;

public final class ActivityTimerBinding implements ViewBinding {

	/**
	 * getRoot returns this. It comes from casting the inflated root, so the layout's root must be
	 * a LinearLayout.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton buttonOne;

	@NonNull
	public final MaterialButton buttonTwo;

	@NonNull
	public final MaterialButton buttonThree;

	@NonNull
	public final MaterialButton buttonFour;

	@NonNull
	public final MaterialButton buttonFive;

	@NonNull
	public final MaterialButton buttonSix;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final ImageView imageView;

	/**
	 * The binding sets no range or value on this picker or on pickerTwo; it only holds the
	 * references.
	 */
	@NonNull
	public final NumberPicker pickerOne;

	@NonNull
	public final NumberPicker pickerTwo;

	@NonNull
	public final TextView textView;

	/**
	 * The six buttons go buttonOne to buttonSix. All are MaterialButton, so a misordered call
	 * compiles and each field points at the wrong button. The two NumberPickers follow as minutes,
	 * then seconds.
	 */
	public ActivityTimerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOne,
			@NonNull MaterialButton buttonTwo, @NonNull MaterialButton buttonThree,
			@NonNull MaterialButton buttonFour, @NonNull MaterialButton buttonFive,
			@NonNull MaterialButton buttonSix, @NonNull MaterialCardView cardView,
			@NonNull ImageView imageView, @NonNull NumberPicker pickerOne,
			@NonNull NumberPicker pickerTwo, @NonNull TextView textView) {
		this.rootView = rootView;
		this.buttonOne = buttonOne;
		this.buttonTwo = buttonTwo;
		this.buttonThree = buttonThree;
		this.buttonFour = buttonFour;
		this.buttonFive = buttonFive;
		this.buttonSix = buttonSix;
		this.cardView = cardView;
		this.imageView = imageView;
		this.pickerOne = pickerOne;
		this.pickerTwo = pickerTwo;
		this.textView = textView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, no LayoutParams are built from the root's layout_ attributes until a
		// caller attaches the view somewhere.
		View root = inflater.inflate(R.layout.activity_timer, null, false);
		int id;
		// A break leaves this block with id holding the failed lookup. For example, with
		// buttonFour absent, buttonFive onward are never searched and the message names
		// buttonFour.
		missingId: {
			id = R.id.buttonOne;
			MaterialButton buttonOne = ViewBindings.findChildViewById(root, id);
			if (buttonOne == null) {
				break missingId;
			}

			id = R.id.buttonTwo;
			MaterialButton buttonTwo = ViewBindings.findChildViewById(root, id);
			if (buttonTwo == null) {
				break missingId;
			}

			id = R.id.buttonThree;
			MaterialButton buttonThree = ViewBindings.findChildViewById(root, id);
			if (buttonThree == null) {
				break missingId;
			}

			id = R.id.buttonFour;
			MaterialButton buttonFour = ViewBindings.findChildViewById(root, id);
			if (buttonFour == null) {
				break missingId;
			}

			id = R.id.buttonFive;
			MaterialButton buttonFive = ViewBindings.findChildViewById(root, id);
			if (buttonFive == null) {
				break missingId;
			}

			id = R.id.buttonSix;
			MaterialButton buttonSix = ViewBindings.findChildViewById(root, id);
			if (buttonSix == null) {
				break missingId;
			}

			id = R.id.cardView;
			MaterialCardView cardView = ViewBindings.findChildViewById(root, id);
			if (cardView == null) {
				break missingId;
			}

			id = R.id.imageView;
			ImageView imageView = ViewBindings.findChildViewById(root, id);
			if (imageView == null) {
				break missingId;
			}

			// pickerOne is found before pickerTwo, the same order the constructor expects for the
			// two NumberPickers.
			id = R.id.pickerOne;
			NumberPicker pickerOne = ViewBindings.findChildViewById(root, id);
			if (pickerOne == null) {
				break missingId;
			}

			id = R.id.pickerTwo;
			NumberPicker pickerTwo = ViewBindings.findChildViewById(root, id);
			if (pickerTwo == null) {
				break missingId;
			}

			id = R.id.textView;
			TextView textView = ViewBindings.findChildViewById(root, id);
			if (textView == null) {
				break missingId;
			}

			// Reached only when all eleven lookups succeed, so no null ever reaches the
			// constructor.
			return new ActivityTimerBinding((LinearLayout) root, buttonOne, buttonTwo, buttonThree,
					buttonFour, buttonFive, buttonSix, cardView, imageView, pickerOne, pickerTwo, textView);
		}
		// getResourceName gives the package:type/name form of the failing id, which is appended to
		// the fixed prefix.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
