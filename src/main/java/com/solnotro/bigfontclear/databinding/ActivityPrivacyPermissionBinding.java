/*
 * Keeps references to an ImageView, a RecyclerView and a TextView, plus their LinearLayout root.
 * With no inflate or bind method, the constructor is the only way to build it, so the caller
 * supplies each view already found. getRoot returns the root it was given.
 */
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
	public final ImageView ivBack;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvTitle;

	public ActivityPrivacyPermissionBinding(@NonNull LinearLayout rootView,
			@NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.recyclerView = recyclerView;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
