package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentDisplayGuideBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton btnBack;

	/**
	 * Typed as RecyclerView, so RecyclerView methods such as setAdapter apply to it.
	 */
	@NonNull
	public final RecyclerView scrollView;

	@NonNull
	public final TextView tvTitle;

	/**
	 * All four parameters differ in type, so out-of-order arguments fail to compile.
	 */
	public FragmentDisplayGuideBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton btnBack, @NonNull RecyclerView scrollView,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnBack = btnBack;
		this.scrollView = scrollView;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
