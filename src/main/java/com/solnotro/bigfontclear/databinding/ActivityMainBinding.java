/*
 * Wraps the activity_main layout for callers that need its bottom navigation bar and its root
 * ConstraintLayout. inflate builds the layout detached, then fails fast with a
 * NullPointerException carrying the resource name when bottomNavigationView cannot be found below
 * the root.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solnotro.bigfontclear.R;

public final class ActivityMainBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final BottomNavigationView bottomNavigationView;

	@NonNull
	public final ConstraintLayout contentLayout;

	/**
	 * rootView and contentLayout are both ConstraintLayout. Passing them in the wrong order compiles, but
	 * it changes which one getRoot returns.
	 */
	public ActivityMainBinding(@NonNull ConstraintLayout rootView,
			@NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout contentLayout) {
		this.rootView = rootView;
		this.bottomNavigationView = bottomNavigationView;
		this.contentLayout = contentLayout;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	/** Inflates activity_main, whose root is the content layout itself. */
	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_main, null, false);
		BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(root, R.id.bottomNavigationView);
		// Only one child is required, so the missing-id message is built inline with that id
		// rather than through a labeled block.
		if (bottomNavigationView == null) {
			String missingId = root.getResources().getResourceName(R.id.bottomNavigationView);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The root is cast twice. A root that is not a ConstraintLayout throws ClassCastException
		// before any binding exists.
		return new ActivityMainBinding((ConstraintLayout) root, bottomNavigationView, (ConstraintLayout) root);
	}

}
