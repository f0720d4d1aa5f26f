package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Fields are final, so the binding never changes which views it refers to.
 */
public final class ActivityQrcodeBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton btnGenerateQr;

	@NonNull
	public final TextInputEditText editTextWifiPassword;

	@NonNull
	public final ImageView ivGet;

	@NonNull
	public final ImageView ivGive;

	@NonNull
	public final LinearLayout layoutGet;

	@NonNull
	public final LinearLayout layoutGive;

	@NonNull
	public final TabLayout tabLayout;

	/**
	 * The three LinearLayouts (rootView, layoutGet, layoutGive) and the two ImageViews (ivGet,
	 * ivGive) must be passed in this order. A swap compiles silently.
	 */
	public ActivityQrcodeBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton btnGenerateQr,
			@NonNull TextInputEditText editTextWifiPassword, @NonNull ImageView ivGet,
			@NonNull ImageView ivGive, @NonNull LinearLayout layoutGet,
			@NonNull LinearLayout layoutGive, @NonNull TabLayout tabLayout) {
		this.rootView = rootView;
		this.btnGenerateQr = btnGenerateQr;
		this.editTextWifiPassword = editTextWifiPassword;
		this.ivGet = ivGet;
		this.ivGive = ivGive;
		this.layoutGet = layoutGet;
		this.layoutGive = layoutGive;
		this.tabLayout = tabLayout;
	}

	/**
	 * Returns rootView, not layoutGet or layoutGive.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
