/*
 * Gives typed access to the activity_note_edit form under a LinearLayout root: four chips and
 * their ChipGroup, two TextInputEditTexts, an ImageView, a SwitchMaterial and three TextViews. The
 * static inflate is the only factory. It looks up all twelve children in a fixed order inside a
 * labeled block. It either returns a fully filled binding or throws a NullPointerException
 * carrying the resource name of the first id it could not find. Every field is final and set once
 * by the constructor, so a binding never changes which view it refers to.
 */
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

public final class ActivityNoteEditBinding implements ViewBinding {

	/**
	 * getRoot returns this view. inflate casts the layout root to LinearLayout, so a root of
	 * another type fails with ClassCastException.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Chip chipPhoneStep;

	@NonNull
	public final Chip chipGeneral;

	@NonNull
	public final Chip chipMedication;

	@NonNull
	public final Chip chipLifeBill;

	/**
	 * Looked up by its own id after the four chips, which are searched from the root, so the chips
	 * are found wherever they sit below it.
	 */
	@NonNull
	public final ChipGroup chipGroup;

	@NonNull
	public final TextInputEditText etContent;

	@NonNull
	public final TextInputEditText etTitle;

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
	 * chipPhoneStep, chipGeneral, chipMedication, chipLifeBill. The text inputs go etContent, then
	 * etTitle. The TextViews go labelOne, labelTwo, labelThree.
	 */
	public ActivityNoteEditBinding(@NonNull LinearLayout rootView, @NonNull Chip chipPhoneStep,
			@NonNull Chip chipGeneral, @NonNull Chip chipMedication, @NonNull Chip chipLifeBill,
			@NonNull ChipGroup chipGroup, @NonNull TextInputEditText etContent,
			@NonNull TextInputEditText etTitle, @NonNull ImageView imageView,
			@NonNull SwitchMaterial switchMaterial, @NonNull TextView labelOne,
			@NonNull TextView labelTwo, @NonNull TextView labelThree) {
		this.rootView = rootView;
		this.chipPhoneStep = chipPhoneStep;
		this.chipGeneral = chipGeneral;
		this.chipMedication = chipMedication;
		this.chipLifeBill = chipLifeBill;
		this.chipGroup = chipGroup;
		this.etContent = etContent;
		this.etTitle = etTitle;
		this.imageView = imageView;
		this.switchMaterial = switchMaterial;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	/**
	 * Inflates activity_note_edit without a parent.
	 */
	@NonNull
	public static ActivityNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_note_edit, null, false);
		int id;
		// id is reassigned before every lookup, so when a break leaves the block it holds the
		// failing id. For example, with etTitle absent the message names etTitle, and the later
		// views are never searched.
		missingId: {
			id = R.id.chip_phone_step;
			Chip chipPhoneStep = ViewBindings.findChildViewById(root, id);
			if (chipPhoneStep == null) {
				break missingId;
			}

			id = R.id.chip_general;
			Chip chipGeneral = ViewBindings.findChildViewById(root, id);
			if (chipGeneral == null) {
				break missingId;
			}

			id = R.id.chip_medication;
			Chip chipMedication = ViewBindings.findChildViewById(root, id);
			if (chipMedication == null) {
				break missingId;
			}

			id = R.id.chip_life_bill;
			Chip chipLifeBill = ViewBindings.findChildViewById(root, id);
			if (chipLifeBill == null) {
				break missingId;
			}

			id = R.id.chipGroup;
			ChipGroup chipGroup = ViewBindings.findChildViewById(root, id);
			if (chipGroup == null) {
				break missingId;
			}

			id = R.id.etContent;
			TextInputEditText etContent = ViewBindings.findChildViewById(root, id);
			if (etContent == null) {
				break missingId;
			}

			id = R.id.etTitle;
			TextInputEditText etTitle = ViewBindings.findChildViewById(root, id);
			if (etTitle == null) {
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

			// Reached only when all twelve lookups succeed. Because etContent and etTitle share a
			// type, swapping them in this call would compile and leave each field holding the
			// other input.
			return new ActivityNoteEditBinding((LinearLayout) root, chipPhoneStep, chipGeneral, chipMedication,
					chipLifeBill, chipGroup, etContent, etTitle, imageView, switchMaterial, labelOne,
					labelTwo, labelThree);
		}
		// getResourceName turns the numeric id into its package:type/name form, so the exception
		// says which view the layout lacks.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
