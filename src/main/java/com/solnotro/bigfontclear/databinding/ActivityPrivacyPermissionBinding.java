package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrivacyPermissionBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView textView;

	/**
	 * All four parameters differ in type, so a misordered call is caught at compile time.
	 */
	public ActivityPrivacyPermissionBinding(@NonNull LinearLayout rootView,
			@NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
			@NonNull TextView textView) {
		this.rootView = rootView;
		this.imageView = imageView;
		this.recyclerView = recyclerView;
		this.textView = textView;
	}

	/**
	 * Always returns the rootView passed to the constructor.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
