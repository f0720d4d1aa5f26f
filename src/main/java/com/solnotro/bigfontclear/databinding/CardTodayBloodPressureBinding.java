/*
 * Implements ViewBinding with nothing bound: no fields, no factory, and getRoot returns null.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardTodayBloodPressureBinding implements ViewBinding {

	@Override
	@NonNull
	public final View getRoot() {
		return null;
	}

}
