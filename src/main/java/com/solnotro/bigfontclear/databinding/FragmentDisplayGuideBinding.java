package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solnotro.bigfontclear.R;

public final class FragmentDisplayGuideBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton button;

	/**
	 * Typed as RecyclerView, so RecyclerView methods such as setAdapter apply to it.
	 */
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView textView;

	/**
	 * All four parameters differ in type, so out-of-order arguments fail to compile.
	 */
	public FragmentDisplayGuideBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton button, @NonNull RecyclerView recyclerView,
			@NonNull TextView textView) {
		this.rootView = rootView;
		this.button = button;
		this.recyclerView = recyclerView;
		this.textView = textView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDisplayGuideBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_display_guide, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		int id;
		missingId: {
			id = R.id.guideActionButton;
			MaterialButton button = ViewBindings.findChildViewById(root, id);
			if (button == null) {
				break missingId;
			}

			id = R.id.guideStepList;
			RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.guideCountText;
			TextView textView = ViewBindings.findChildViewById(root, id);
			if (textView == null) {
				break missingId;
			}

			return new FragmentDisplayGuideBinding((LinearLayout) root, button, recyclerView, textView);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
