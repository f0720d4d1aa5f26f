/*
 * Inflates item_hourly_weather and wraps a LinearLayout root with three TextViews. Both inflate
 * overloads reach bind, which finds tvPhase, tvTemp and tvTime in that order and throws a
 * NullPointerException naming the first one not found. The private constructor runs only after all
 * three are found.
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
 * Binding of layout item_hourly_weather: one hour of the 24 h forecast.
 */
public final class ItemHourlyWeatherBinding implements ViewBinding {

	/**
	 * Private, and read through getRoot, which returns it as LinearLayout.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvPhase;

	@NonNull
	public final TextView tvTemp;

	@NonNull
	public final TextView tvTime;

	private ItemHourlyWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhase, @NonNull TextView tvTemp, @NonNull TextView tvTime) {
		this.rootView = rootView;
		this.tvPhase = tvPhase;
		this.tvTemp = tvTemp;
		this.tvTime = tvTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root's XML layout params are not applied and nothing is
		// attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_hourly_weather, parent, false);
		if (attachToParent) {
			// parent must be non-null here. The row is attached before bind checks it.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemHourlyWeatherBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.tvPhase;
			TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
			if (tvPhase == null) break missingId;
			id = R.id.tvTemp;
			TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
			if (tvTemp == null) break missingId;
			id = R.id.tvTime;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null) break missingId;
			// A ClassCastException comes from here if the root is not a LinearLayout.
			return new ItemHourlyWeatherBinding((LinearLayout) rootView, tvPhase, tvTemp, tvTime);
		}
		// For example, if tvPhase is present but tvTemp is absent, id stops at R.id.tvTemp and the
		// message ends with that name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
