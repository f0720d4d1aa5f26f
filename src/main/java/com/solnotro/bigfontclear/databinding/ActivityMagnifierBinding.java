package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solnotro.bigfontclear.ui.magnifier.MagnifierView;

/**
 * Holds the views of one magnifier screen. Every field is final and set once in the constructor.
 */
public final class ActivityMagnifierBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton btnCapture;

	@NonNull
	public final MagnifierView magnifierView;

	@NonNull
	public final SeekBar seekBarBrightness;

	@NonNull
	public final SeekBar seekBarZoom;

	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;

	@NonNull
	public final TextView tvBrightnessTitle;

	@NonNull
	public final TextView tvZoomTitle;

	@NonNull
	public final LinearLayout underLight;

	/**
	 * The two SeekBars and the two TextViews share types, so brightness must come before zoom in
	 * both pairs. A swapped call still compiles.
	 */
	public ActivityMagnifierBinding(@NonNull ConstraintLayout rootView,
			@NonNull MaterialButton btnCapture, @NonNull MagnifierView magnifierView,
			@NonNull SeekBar seekBarBrightness, @NonNull SeekBar seekBarZoom,
			@NonNull androidx.appcompat.widget.Toolbar toolbar,
			@NonNull TextView tvBrightnessTitle, @NonNull TextView tvZoomTitle,
			@NonNull LinearLayout underLight) {
		this.rootView = rootView;
		this.btnCapture = btnCapture;
		this.magnifierView = magnifierView;
		this.seekBarBrightness = seekBarBrightness;
		this.seekBarZoom = seekBarZoom;
		this.toolbar = toolbar;
		this.tvBrightnessTitle = tvBrightnessTitle;
		this.tvZoomTitle = tvZoomTitle;
		this.underLight = underLight;
	}

	/**
	 * Returns the same object as rootView, so the two never differ.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
