package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final BottomNavigationView bottomNavigation;

	@NonNull
	public final ConstraintLayout main;

	/**
	 * rootView and main are both ConstraintLayout. Passing them in the wrong order compiles, but
	 * it changes which one getRoot returns.
	 */
	public ActivityMainBinding(@NonNull ConstraintLayout rootView,
			@NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout main) {
		this.rootView = rootView;
		this.bottomNavigation = bottomNavigation;
		this.main = main;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
