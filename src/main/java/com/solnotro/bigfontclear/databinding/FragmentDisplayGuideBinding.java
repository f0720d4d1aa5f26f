/*
 * Binds fragment_display_guide, a LinearLayout with a MaterialButton, a RecyclerView and a
 * TextView. Here inflate also takes a parent and an attach flag. The parent lends layout params
 * during inflation, and the root is added to it only on request. inflate then looks up the three
 * children and returns the binding, or throws a NullPointerException naming the first missing id.
 */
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
	public final MaterialButton guideActionButton;

	@NonNull
	public final RecyclerView guideStepList;

	@NonNull
	public final TextView guideCountText;

	public FragmentDisplayGuideBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton guideActionButton, @NonNull RecyclerView guideStepList,
			@NonNull TextView guideCountText) {
		this.rootView = rootView;
		this.guideActionButton = guideActionButton;
		this.guideStepList = guideStepList;
		this.guideCountText = guideCountText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDisplayGuideBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed with attach set to false, so LayoutInflater uses it only to build
		// the root's layout params; any adding happens below.
		View root = inflater.inflate(R.layout.fragment_display_guide, parent, false);
		// When attachToParent is true, parent is dereferenced and must be non-null. The view is
		// added before the lookups, so a missing id throws with the root already inside the
		// parent.
		if (attachToParent) {
			parent.addView(root);
		}
		int id;
		missingId: {
			id = R.id.guideActionButton;
			MaterialButton guideActionButton = ViewBindings.findChildViewById(root, id);
			if (guideActionButton == null) {
				break missingId;
			}

			id = R.id.guideStepList;
			RecyclerView guideStepList = ViewBindings.findChildViewById(root, id);
			if (guideStepList == null) {
				break missingId;
			}

			id = R.id.guideCountText;
			TextView guideCountText = ViewBindings.findChildViewById(root, id);
			if (guideCountText == null) {
				break missingId;
			}

			return new FragmentDisplayGuideBinding((LinearLayout) root, guideActionButton, guideStepList,
					guideCountText);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
