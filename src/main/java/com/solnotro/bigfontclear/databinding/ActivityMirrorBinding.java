package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and assigned once, so a binding always points at the views it was built with.
 */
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

	/**
	 * Every parameter has its own type, so a wrong argument order fails to compile.
	 */
	public ActivityMirrorBinding(@NonNull FrameLayout rootView,
			@NonNull ImageView flashlightButton, @NonNull PreviewView previewView,
			@NonNull SeekBar seekBar, @NonNull TextView tvZoomLevel) {
		this.rootView = rootView;
		this.flashlightButton = flashlightButton;
		this.previewView = previewView;
		this.seekBar = seekBar;
		this.tvZoomLevel = tvZoomLevel;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
