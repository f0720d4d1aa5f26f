/*
 * Holds typed references to the views of the activity_magnifier layout. The static inflate builds
 * the layout with no parent and looks up eight children in a fixed order. It passes them, with the
 * root cast to ConstraintLayout, to the constructor, and getRoot later returns that root. If any
 * id is absent, the search stops at that id and inflate throws a NullPointerException naming it,
 * so a partly filled binding is never returned.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solnotro.bigfontclear.R;
import com.solnotro.bigfontclear.ui.magnifier.MagnifierView;

public final class ActivityMagnifierBinding implements ViewBinding {

	/**
	 * The root of the inflated layout. inflate casts it, so a layout whose root is not a
	 * ConstraintLayout fails there with ClassCastException.
	 */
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
	 * seekBarBrightness comes before seekBarZoom, and tvBrightnessTitle before tvZoomTitle. Each
	 * pair shares a type, so a swapped call still compiles and wires each field to the other view.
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

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
		// layout_ attributes are not applied until a caller attaches it.
		View rootView = inflater.inflate(R.layout.activity_magnifier, null, false);
		int id;
		// Each failed lookup breaks out of this block with id still holding the id just tried, so
		// the code after the block reports exactly the first missing view. For example, if
		// seekBarZoom and toolbar are both absent, the message names seekBarZoom.
		missingId: {
			id = R.id.btnCapture;
			MaterialButton btnCapture = ViewBindings.findChildViewById(rootView, id);
			if (btnCapture == null) {
				break missingId;
			}

			id = R.id.magnifierView;
			MagnifierView magnifierView = ViewBindings.findChildViewById(rootView, id);
			if (magnifierView == null) {
				break missingId;
			}

			id = R.id.seekBarBrightness;
			SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
			if (seekBarBrightness == null) {
				break missingId;
			}

			id = R.id.seekBarZoom;
			SeekBar seekBarZoom = ViewBindings.findChildViewById(rootView, id);
			if (seekBarZoom == null) {
				break missingId;
			}

			id = R.id.toolbar;
			androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.tvBrightnessTitle;
			TextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvBrightnessTitle == null) {
				break missingId;
			}

			id = R.id.tvZoomTitle;
			TextView tvZoomTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvZoomTitle == null) {
				break missingId;
			}

			id = R.id.underLight;
			LinearLayout underLight = ViewBindings.findChildViewById(rootView, id);
			if (underLight == null) {
				break missingId;
			}

			return new ActivityMagnifierBinding((ConstraintLayout) rootView, btnCapture, magnifierView,
					seekBarBrightness, seekBarZoom, toolbar, tvBrightnessTitle, tvZoomTitle, underLight);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
