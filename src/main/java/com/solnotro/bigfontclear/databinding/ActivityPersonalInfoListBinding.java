/*
 * Holds an ImageView, a RecyclerView and a TextView under a LinearLayout root, all set once
 * through the public constructor. There is no inflate or bind factory, so callers must find the
 * four views themselves and pass them in. getRoot returns whatever rootView was passed.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalInfoListBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvTitle;

	public ActivityPersonalInfoListBinding(@NonNull LinearLayout rootView,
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
