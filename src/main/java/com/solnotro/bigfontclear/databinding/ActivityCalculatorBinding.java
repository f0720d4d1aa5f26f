/*
 * Holds twenty-two views of the calculator screen as public final fields beside the root, so
 * callers reach each one without a lookup of their own. There is no inflate method, and nothing
 * here checks that the views come from the same layout.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Built by hand in CalculatorActivity.onCreate from views it looks up by id in activity_calculator.
 */
public final class ActivityCalculatorBinding implements ViewBinding {

	/**
	 * The root is public here, so callers may read it directly as well as through getRoot.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Button button0;

	@NonNull
	public final Button button1;

	@NonNull
	public final Button button2;

	@NonNull
	public final Button button3;

	@NonNull
	public final Button button4;

	@NonNull
	public final Button button5;

	@NonNull
	public final Button button6;

	@NonNull
	public final Button button7;

	@NonNull
	public final Button button8;

	@NonNull
	public final Button button9;

	@NonNull
	public final Button buttonRightParen;

	@NonNull
	public final Button buttonClear;

	@NonNull
	public final Button buttonAdd;

	@NonNull
	public final Button buttonLeftParen;

	@NonNull
	public final Button buttonMultiply;

	@NonNull
	public final Button buttonDivide;

	@NonNull
	public final Button buttonEquals;

	@NonNull
	public final Button buttonSubtract;

	@NonNull
	public final Button buttonDot;

	/**
	 * Unlike every other key this is an ImageView, so Button-only calls such as getText do not
	 * apply to it.
	 */
	@NonNull
	public final ImageView buttonDelete;

	@NonNull
	public final TextView textPreview;

	@NonNull
	public final TextView textExpression;

	/**
	 * Arguments must follow the field order: digits 0 to 9, then right paren, clear, add, left
	 * paren, multiply, divide, equals, subtract, dot, delete, preview, expression; since nineteen
	 * of them share the Button type, a swap among those still compiles.
	 */
	public ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull Button button0, @NonNull Button button1,
			@NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
			@NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
			@NonNull Button button8, @NonNull Button button9, @NonNull Button buttonRightParen,
			@NonNull Button buttonClear, @NonNull Button buttonAdd, @NonNull Button buttonLeftParen,
			@NonNull Button buttonMultiply, @NonNull Button buttonDivide, @NonNull Button buttonEquals,
			@NonNull Button buttonSubtract, @NonNull Button buttonDot, @NonNull ImageView buttonDelete,
			@NonNull TextView textPreview, @NonNull TextView textExpression) {
		this.rootView = rootView;
		this.button0 = button0;
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
		this.button4 = button4;
		this.button5 = button5;
		this.button6 = button6;
		this.button7 = button7;
		this.button8 = button8;
		this.button9 = button9;
		this.buttonRightParen = buttonRightParen;
		this.buttonClear = buttonClear;
		this.buttonAdd = buttonAdd;
		this.buttonLeftParen = buttonLeftParen;
		this.buttonMultiply = buttonMultiply;
		this.buttonDivide = buttonDivide;
		this.buttonEquals = buttonEquals;
		this.buttonSubtract = buttonSubtract;
		this.buttonDot = buttonDot;
		this.buttonDelete = buttonDelete;
		this.textPreview = textPreview;
		this.textExpression = textExpression;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// Returns the LinearLayout given to the constructor, unchanged.
		return rootView;
	}

}
