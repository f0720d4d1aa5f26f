package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so getRoot is its only member.
 */
public final class ActivitySeniorClassroomBinding implements ViewBinding {

	@Override
	@NonNull
	public final View getRoot() {
		return null;
	}

}
