/*
 * Binds the activity_mirror layout: a FrameLayout root holding a PreviewView, a SeekBar, an
 * ImageView and a TextView. inflate looks up the four children in order, throws a
 * NullPointerException naming the first missing id, and otherwise builds the binding. The
 * constructor also stores the ImageView and the TextView a second time, under backButton and
 * brightnessLabel. Each such pair of fields is therefore one view object, and a change made
 * through either name shows on the other.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class ActivityMirrorBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView flashlightButton;

	@NonNull
	public final PreviewView previewView;

	@NonNull
	public final SeekBar seekBar;

	@NonNull
	public final TextView tvZoomLevel;

	/** flashlightButton by what it is: the back button. */
	@NonNull
	public final ImageView backButton;

	/** tvZoomLevel by what it is: the brightness label. */
	@NonNull
	public final TextView brightnessLabel;

	/**
	 * Takes only five arguments; the two extra fields are filled from flashlightButton and
	 * tvZoomLevel rather than passed in separately.
	 */
	public ActivityMirrorBinding(@NonNull FrameLayout rootView,
			@NonNull ImageView flashlightButton, @NonNull PreviewView previewView,
			@NonNull SeekBar seekBar, @NonNull TextView tvZoomLevel) {
		this.rootView = rootView;
		this.flashlightButton = flashlightButton;
		this.previewView = previewView;
		this.seekBar = seekBar;
		this.tvZoomLevel = tvZoomLevel;
		this.backButton = flashlightButton;
		this.brightnessLabel = tvZoomLevel;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.activity_mirror, null, false);
		int id;
		// A failed lookup jumps past the return with id set to the view that was missing. For
		// example, the message names seekBar when the PreviewView was found but the SeekBar was
		// not.
		missingId: {
			id = R.id.flashlightButton;
			ImageView flashlightButton = ViewBindings.findChildViewById(rootView, id);
			if (flashlightButton == null) {
				break missingId;
			}

			id = R.id.previewView;
			PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
			if (previewView == null) {
				break missingId;
			}

			id = R.id.seekBar;
			SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
			if (seekBar == null) {
				break missingId;
			}

			id = R.id.tvZoomLevel;
			TextView tvZoomLevel = ViewBindings.findChildViewById(rootView, id);
			if (tvZoomLevel == null) {
				break missingId;
			}

			return new ActivityMirrorBinding((FrameLayout) rootView, flashlightButton, previewView,
					seekBar, tvZoomLevel);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
