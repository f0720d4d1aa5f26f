/*
 * Inflates item_daily_weather and wraps its LinearLayout root with four TextViews. Both inflate
 * overloads end in bind, which looks up tvDate, tvPhase, tvTemp and tvWind in that order. It
 * throws a NullPointerException with the resource name of the first one not found.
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
 * Binding of layout item_daily_weather: one day of the 15-day forecast.
 */
public final class ItemDailyWeatherBinding implements ViewBinding {

	/**
	 * Private, and reached only through getRoot, which is typed LinearLayout.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvDate;

	@NonNull
	public final TextView tvPhase;

	@NonNull
	public final TextView tvTemp;

	@NonNull
	public final TextView tvWind;

	/**
	 * Private, so bind is the only way to create one.
	 */
	private ItemDailyWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvPhase, @NonNull TextView tvTemp, @NonNull TextView tvWind) {
		this.rootView = rootView;
		this.tvDate = tvDate;
		this.tvPhase = tvPhase;
		this.tvTemp = tvTemp;
		this.tvWind = tvWind;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent and false mean no parent layout params and no attach.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_daily_weather, parent, false);
		if (attachToParent) {
			// Requires a non-null parent when attachToParent is true. The row is attached before
			// bind checks its children.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDailyWeatherBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.tvDate;
			TextView tvDate = ViewBindings.findChildViewById(rootView, id);
			if (tvDate == null) break missingId;
			id = R.id.tvPhase;
			TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
			if (tvPhase == null) break missingId;
			id = R.id.tvTemp;
			TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
			if (tvTemp == null) break missingId;
			id = R.id.tvWind;
			TextView tvWind = ViewBindings.findChildViewById(rootView, id);
			if (tvWind == null) break missingId;
			// Throws ClassCastException if the root is not a LinearLayout.
			return new ItemDailyWeatherBinding((LinearLayout) rootView, tvDate, tvPhase, tvTemp, tvWind);
		}
		// If only tvTemp is absent, tvDate and tvPhase pass, id then holds R.id.tvTemp, and the
		// message ends with its name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
