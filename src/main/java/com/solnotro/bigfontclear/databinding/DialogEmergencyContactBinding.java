/*
 * Binds dialog_emergency_contact, a LinearLayout holding three EditTexts. inflate builds the
 * layout with no parent and finds etName, etRelationship and etPhone in that order. It returns the
 * binding, or throws a NullPointerException naming the first of them that is missing.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * The add/edit form of an emergency contact; etName, etRelationship and etPhone are all EditTexts,
 * so keep them in this order.
 */
public final class DialogEmergencyContactBinding implements ViewBinding {

	/**
	 * getRoot returns this; it is the inflated root cast to LinearLayout.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final EditText etName;

	@NonNull
	public final EditText etRelationship;

	@NonNull
	public final EditText etPhone;

	public DialogEmergencyContactBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
			@NonNull EditText etRelationship, @NonNull EditText etPhone) {
		this.rootView = rootView;
		this.etName = etName;
		this.etRelationship = etRelationship;
		this.etPhone = etPhone;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.dialog_emergency_contact, null, false);
		int id;
		// A break exits with id at the failed lookup. If etRelationship is absent, etPhone is
		// never searched and the message names etRelationship.
		missingId: {
			id = R.id.etName;
			EditText etName = ViewBindings.findChildViewById(root, id);
			if (etName == null) {
				break missingId;
			}

			id = R.id.etRelationship;
			EditText etRelationship = ViewBindings.findChildViewById(root, id);
			if (etRelationship == null) {
				break missingId;
			}

			id = R.id.etPhone;
			EditText etPhone = ViewBindings.findChildViewById(root, id);
			if (etPhone == null) {
				break missingId;
			}

			return new DialogEmergencyContactBinding((LinearLayout) root, etName, etRelationship, etPhone);
		}
		// The resource name of the last id tried becomes the message suffix.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
