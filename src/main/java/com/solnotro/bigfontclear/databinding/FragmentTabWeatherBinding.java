/*
 * Inflates fragment_tab_weather and collects thirteen of its child views, plus the root, into
 * final fields. Both inflate overloads end in bind, which looks the children up one by one in a
 * fixed order inside a labeled block. The first id that finds nothing breaks out, and its resource
 * name goes into a NullPointerException. When all thirteen are found, the root is cast to
 * SwipeRefreshLayout and handed to the private constructor twice, once as rootView and once as
 * swipeRefresh.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Binding of layout fragment_tab_weather: the weather tab (WeatherFragment).
 */
public final class FragmentTabWeatherBinding implements ViewBinding {

	/**
	 * Private, so callers reach the root only through getRoot or through the swipeRefresh field,
	 * which holds the same object.
	 */
	@NonNull
	private final SwipeRefreshLayout rootView;

	@NonNull
	public final LinearLayout layoutAqi;

	@NonNull
	public final LinearLayout layoutContent;

	@NonNull
	public final LinearLayout layoutError;

	@NonNull
	public final LinearLayout layoutLoading;

	@NonNull
	public final RecyclerView rvDaily;

	@NonNull
	public final RecyclerView rvHourly;

	@NonNull
	public final RecyclerView rvLifeIndex;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final TextView tvAqi;

	@NonNull
	public final TextView tvCity;

	@NonNull
	public final TextView tvHumidity;

	@NonNull
	public final TextView tvTemperature;

	@NonNull
	public final TextView tvWeather;

	@NonNull
	public final TextView tvWind;

	/**
	 * Private, so instances come only from bind. It does no checks of its own.
	 */
	private FragmentTabWeatherBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout layoutAqi, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutLoading, @NonNull RecyclerView rvDaily, @NonNull RecyclerView rvHourly, @NonNull RecyclerView rvLifeIndex, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAqi, @NonNull TextView tvCity, @NonNull TextView tvHumidity, @NonNull TextView tvTemperature, @NonNull TextView tvWeather, @NonNull TextView tvWind) {
		this.rootView = rootView;
		this.layoutAqi = layoutAqi;
		this.layoutContent = layoutContent;
		this.layoutError = layoutError;
		this.layoutLoading = layoutLoading;
		this.rvDaily = rvDaily;
		this.rvHourly = rvHourly;
		this.rvLifeIndex = rvLifeIndex;
		this.swipeRefresh = swipeRefresh;
		this.tvAqi = tvAqi;
		this.tvCity = tvCity;
		this.tvHumidity = tvHumidity;
		this.tvTemperature = tvTemperature;
		this.tvWeather = tvWeather;
		this.tvWind = tvWind;
	}

	/**
	 * The return type narrows View to SwipeRefreshLayout, so callers can use refresh methods on
	 * the root without casting.
	 */
	@Override
	@NonNull
	public SwipeRefreshLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container to build layout params from, so the
		// root's layout_width and layout_height from XML are not applied, and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with false and attaches by hand below. Parent is still passed so the
		// inflater can build layout params for the root.
		View root = inflater.inflate(R.layout.fragment_tab_weather, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, and parent must then be non-null. The root
			// is added before bind runs, so a missing child still leaves it in parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentTabWeatherBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that, after a break, it still holds the id whose
		// lookup failed.
		int id;
		missingId: {
			id = R.id.layoutAqi;
			LinearLayout layoutAqi = ViewBindings.findChildViewById(rootView, id);
			if (layoutAqi == null) break missingId;
			id = R.id.layoutContent;
			LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
			if (layoutContent == null) break missingId;
			id = R.id.layoutError;
			LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
			if (layoutError == null) break missingId;
			id = R.id.layoutLoading;
			LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
			if (layoutLoading == null) break missingId;
			id = R.id.rvDaily;
			RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
			if (rvDaily == null) break missingId;
			id = R.id.rvHourly;
			RecyclerView rvHourly = ViewBindings.findChildViewById(rootView, id);
			if (rvHourly == null) break missingId;
			id = R.id.rvLifeIndex;
			RecyclerView rvLifeIndex = ViewBindings.findChildViewById(rootView, id);
			if (rvLifeIndex == null) break missingId;
			id = R.id.tvAqi;
			TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
			if (tvAqi == null) break missingId;
			id = R.id.tvCity;
			TextView tvCity = ViewBindings.findChildViewById(rootView, id);
			if (tvCity == null) break missingId;
			id = R.id.tvHumidity;
			TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
			if (tvHumidity == null) break missingId;
			id = R.id.tvTemperature;
			TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
			if (tvTemperature == null) break missingId;
			id = R.id.tvWeather;
			TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
			if (tvWeather == null) break missingId;
			id = R.id.tvWind;
			TextView tvWind = ViewBindings.findChildViewById(rootView, id);
			if (tvWind == null) break missingId;
			// A ClassCastException comes from here if the inflated root is not a
			// SwipeRefreshLayout.
			return new FragmentTabWeatherBinding((SwipeRefreshLayout) rootView, layoutAqi, layoutContent, layoutError, layoutLoading, rvDaily, rvHourly, rvLifeIndex, (SwipeRefreshLayout) rootView, tvAqi, tvCity, tvHumidity, tvTemperature, tvWeather, tvWind);
		}
		// Converts the failed numeric id into its package:type/entry name. For example, if only
		// tvCity is absent, every lookup before it succeeds and the message ends with
		// com.solnotro.bigfontclear:id/tvCity.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
