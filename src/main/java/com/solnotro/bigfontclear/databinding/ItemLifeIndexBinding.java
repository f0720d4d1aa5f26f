/*
 * Inflates item_life_index and wraps a LinearLayout root with two TextViews. Both inflate
 * overloads lead to bind, which finds tvDesc and then tvTitle and throws a NullPointerException
 * naming whichever is missing first. The private constructor runs only once both are found.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Binding of layout item_life_index: one life index (title and advice).
 */
public final class ItemLifeIndexBinding implements ViewBinding {

	/**
	 * Private; getRoot returns it typed as LinearLayout.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvDesc;

	@NonNull
	public final TextView tvTitle;

	private ItemLifeIndexBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.tvDesc = tvDesc;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent and false mean no parent layout params and no attach.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemLifeIndexBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_life_index, parent, false);
		if (attachToParent) {
			// Requires a non-null parent. Attaching comes before bind, so a failed bind leaves the
			// view in parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemLifeIndexBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.tvDesc;
			TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvDesc == null) break missingId;
			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) break missingId;
			return new ItemLifeIndexBinding((LinearLayout) rootView, tvDesc, tvTitle);
		}
		// If both views are missing, the name reported is tvDesc's, because that lookup runs
		// first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
