/*
 * Binds activity_qrcode: a LinearLayout root with a MaterialButton, a TextInputEditText, two
 * ImageViews, two inner LinearLayouts and a TabLayout. inflate builds the layout detached and
 * looks up seven children in a fixed order. It either returns a filled binding or throws a
 * NullPointerException naming the first absent id. Every field is final, so one binding refers to
 * the same views for as long as it lives.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.solnotro.bigfontclear.R;

public final class ActivityQrcodeBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton button;

	@NonNull
	public final TextInputEditText editTextWifiPassword;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ImageView ivGive;

	@NonNull
	public final LinearLayout layoutTwo;

	@NonNull
	public final LinearLayout layoutOne;

	@NonNull
	public final TabLayout tabLayout;

	/**
	 * The three LinearLayouts (rootView, layoutTwo, layoutOne) and the two ImageViews (imageView,
	 * ivGive) must be passed in this order. A swap compiles silently.
	 */
	public ActivityQrcodeBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton button,
			@NonNull TextInputEditText editTextWifiPassword, @NonNull ImageView imageView,
			@NonNull ImageView ivGive, @NonNull LinearLayout layoutTwo,
			@NonNull LinearLayout layoutOne, @NonNull TabLayout tabLayout) {
		this.rootView = rootView;
		this.button = button;
		this.editTextWifiPassword = editTextWifiPassword;
		this.imageView = imageView;
		this.ivGive = ivGive;
		this.layoutTwo = layoutTwo;
		this.layoutOne = layoutOne;
		this.tabLayout = tabLayout;
	}

	/**
	 * Returns rootView, not layoutOne or layoutTwo.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_qrcode, null, false);
		int id;
		// Lookups run button, editTextWifiPassword, imageView, ivGive, layoutTwo, layoutOne,
		// tabLayout. A break leaves id at the failing one; for example, if layoutTwo is missing,
		// layoutOne and tabLayout are never checked.
		missingId: {
			id = R.id.button;
			MaterialButton button = ViewBindings.findChildViewById(root, id);
			if (button == null) {
				break missingId;
			}

			id = R.id.editTextWifiPassword;
			TextInputEditText editTextWifiPassword = ViewBindings.findChildViewById(root, id);
			if (editTextWifiPassword == null) {
				break missingId;
			}

			id = R.id.imageView;
			ImageView imageView = ViewBindings.findChildViewById(root, id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.ivGive;
			ImageView ivGive = ViewBindings.findChildViewById(root, id);
			if (ivGive == null) {
				break missingId;
			}

			// layoutTwo is searched before layoutOne, matching the constructor's parameter order.
			id = R.id.layoutTwo;
			LinearLayout layoutTwo = ViewBindings.findChildViewById(root, id);
			if (layoutTwo == null) {
				break missingId;
			}

			id = R.id.layoutOne;
			LinearLayout layoutOne = ViewBindings.findChildViewById(root, id);
			if (layoutOne == null) {
				break missingId;
			}

			id = R.id.tabLayout;
			TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
			if (tabLayout == null) {
				break missingId;
			}

			// rootView, layoutTwo and layoutOne all go in as LinearLayout. The first comes from
			// casting the root itself, so a root of another type throws ClassCastException here.
			return new ActivityQrcodeBinding((LinearLayout) root, button, editTextWifiPassword, imageView, ivGive, layoutTwo, layoutOne, tabLayout);
		}
		// The message carries the resource name of the id left in id.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
