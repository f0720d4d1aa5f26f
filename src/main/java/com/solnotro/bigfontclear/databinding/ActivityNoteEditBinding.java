package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.solnotro.bigfontclear.R;

/**
 * References are final. To point at other views, build a new binding.
 */
public final class ActivityNoteEditBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Chip chipFour;

	@NonNull
	public final Chip chipOne;

	@NonNull
	public final Chip chipThree;

	@NonNull
	public final Chip chipTwo;

	@NonNull
	public final ChipGroup chipGroup;

	@NonNull
	public final TextInputEditText titleEditText;

	@NonNull
	public final TextInputEditText contentEditText;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final SwitchMaterial switchMaterial;

	@NonNull
	public final TextView labelOne;

	@NonNull
	public final TextView labelTwo;

	@NonNull
	public final TextView labelThree;

	/**
	 * Same-typed arguments must follow this order, and a swap still compiles. The chips go
	 * chipFour, chipOne, chipThree, chipTwo. The text inputs go titleEditText, then contentEditText.
	 * The TextViews go labelOne, labelTwo, labelThree.
	 */
	public ActivityNoteEditBinding(@NonNull LinearLayout rootView, @NonNull Chip chipFour,
			@NonNull Chip chipOne, @NonNull Chip chipThree, @NonNull Chip chipTwo,
			@NonNull ChipGroup chipGroup, @NonNull TextInputEditText titleEditText,
			@NonNull TextInputEditText contentEditText, @NonNull ImageView imageView,
			@NonNull SwitchMaterial switchMaterial, @NonNull TextView labelOne,
			@NonNull TextView labelTwo, @NonNull TextView labelThree) {
		this.rootView = rootView;
		this.chipFour = chipFour;
		this.chipOne = chipOne;
		this.chipThree = chipThree;
		this.chipTwo = chipTwo;
		this.chipGroup = chipGroup;
		this.titleEditText = titleEditText;
		this.contentEditText = contentEditText;
		this.imageView = imageView;
		this.switchMaterial = switchMaterial;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
	}

	/**
	 * Hands back rootView, the LinearLayout passed first.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	/**
	 * Inflates activity_note_edit without a parent. The category chips are chip_general,
	 * chip_life_bill, chip_medication and chip_phone_step in chipOne..chipFour. The title box
	 * (etTitle) is contentEditText and the content box (etContent) is titleEditText, the names the
	 * editor reads them by.
	 */
	@NonNull
	public static ActivityNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_note_edit, null, false);
		int id;
		missingId: {
			id = R.id.chip_phone_step;
			Chip chipFour = ViewBindings.findChildViewById(root, id);
			if (chipFour == null) {
				break missingId;
			}

			id = R.id.chip_general;
			Chip chipOne = ViewBindings.findChildViewById(root, id);
			if (chipOne == null) {
				break missingId;
			}

			id = R.id.chip_medication;
			Chip chipThree = ViewBindings.findChildViewById(root, id);
			if (chipThree == null) {
				break missingId;
			}

			id = R.id.chip_life_bill;
			Chip chipTwo = ViewBindings.findChildViewById(root, id);
			if (chipTwo == null) {
				break missingId;
			}

			id = R.id.chipGroup;
			ChipGroup chipGroup = ViewBindings.findChildViewById(root, id);
			if (chipGroup == null) {
				break missingId;
			}

			id = R.id.etContent;
			TextInputEditText titleEditText = ViewBindings.findChildViewById(root, id);
			if (titleEditText == null) {
				break missingId;
			}

			id = R.id.etTitle;
			TextInputEditText contentEditText = ViewBindings.findChildViewById(root, id);
			if (contentEditText == null) {
				break missingId;
			}

			id = R.id.imageView;
			ImageView imageView = ViewBindings.findChildViewById(root, id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.switchMaterial;
			SwitchMaterial switchMaterial = ViewBindings.findChildViewById(root, id);
			if (switchMaterial == null) {
				break missingId;
			}

			id = R.id.labelOne;
			TextView labelOne = ViewBindings.findChildViewById(root, id);
			if (labelOne == null) {
				break missingId;
			}

			id = R.id.labelTwo;
			TextView labelTwo = ViewBindings.findChildViewById(root, id);
			if (labelTwo == null) {
				break missingId;
			}

			id = R.id.labelThree;
			TextView labelThree = ViewBindings.findChildViewById(root, id);
			if (labelThree == null) {
				break missingId;
			}

			return new ActivityNoteEditBinding((LinearLayout) root, chipFour, chipOne, chipThree,
					chipTwo, chipGroup, titleEditText, contentEditText, imageView, switchMaterial, labelOne,
					labelTwo, labelThree);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
