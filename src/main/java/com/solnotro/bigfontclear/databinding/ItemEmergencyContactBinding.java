/*
 * Inflates item_emergency_contact and binds six children under a LinearLayout root. inflate does
 * the lookups itself, finding tvName, tvPhone, tvDefault, btnSetDefault, btnEdit and btnDelete in
 * that order. Each failure breaks out of the labeled block, so the resource name of the first
 * missing view ends up in a NullPointerException. The public constructor is the other way to build
 * one, from views already at hand.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * One row of the emergency contact list: name, phone, the default badge and three buttons.
 */
public final class ItemEmergencyContactBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvPhone;

	@NonNull
	public final TextView tvDefault;

	@NonNull
	public final Button btnSetDefault;

	@NonNull
	public final Button btnEdit;

	@NonNull
	public final Button btnDelete;

	/**
	 * Stores each view as given, in the same order inflate looks them up.
	 */
	public ItemEmergencyContactBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
			@NonNull TextView tvPhone, @NonNull TextView tvDefault, @NonNull Button btnSetDefault,
			@NonNull Button btnEdit, @NonNull Button btnDelete) {
		this.rootView = rootView;
		this.tvName = tvName;
		this.tvPhone = tvPhone;
		this.tvDefault = tvDefault;
		this.btnSetDefault = btnSetDefault;
		this.btnEdit = btnEdit;
		this.btnDelete = btnDelete;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching; attaching, if asked, happens next.
		View root = inflater.inflate(R.layout.item_emergency_contact, parent, false);
		if (attachToParent) {
			// Needs a non-null parent when attachToParent is true. The row stays attached even if
			// a lookup below then throws.
			parent.addView(root);
		}
		// Kept outside the block so the throw after it still knows which id failed. For example,
		// it holds R.id.btnEdit when the first three views are found and btnEdit is not.
		int id;
		missingId: {
			id = R.id.tvName;
			TextView tvName = ViewBindings.findChildViewById(root, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tvPhone;
			TextView tvPhone = ViewBindings.findChildViewById(root, id);
			if (tvPhone == null) {
				break missingId;
			}

			id = R.id.tvDefault;
			TextView tvDefault = ViewBindings.findChildViewById(root, id);
			if (tvDefault == null) {
				break missingId;
			}

			id = R.id.btnSetDefault;
			Button btnSetDefault = ViewBindings.findChildViewById(root, id);
			if (btnSetDefault == null) {
				break missingId;
			}

			id = R.id.btnEdit;
			Button btnEdit = ViewBindings.findChildViewById(root, id);
			if (btnEdit == null) {
				break missingId;
			}

			id = R.id.btnDelete;
			Button btnDelete = ViewBindings.findChildViewById(root, id);
			if (btnDelete == null) {
				break missingId;
			}

			return new ItemEmergencyContactBinding((LinearLayout) root, tvName, tvPhone, tvDefault, btnSetDefault, btnEdit, btnDelete);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
