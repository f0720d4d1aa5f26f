package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * References are final. To point at other views, build a new binding.
 */
public final class ActivityNoteEditBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Chip chipFifth;

	@NonNull
	public final Chip chipFirst;

	@NonNull
	public final Chip chipFourth;

	@NonNull
	public final Chip chipSecond;

	@NonNull
	public final ChipGroup chipGroupTags;

	@NonNull
	public final TextInputEditText etContent;

	@NonNull
	public final TextInputEditText etTitle;

	@NonNull
	public final ImageView ivPlaceholder;

	@NonNull
	public final SwitchMaterial switchInfoSource;

	@NonNull
	public final TextView tvPlaceholderImage;

	@NonNull
	public final TextView tvPlaceholderSub;

	@NonNull
	public final TextView tvPlaceHolderZoom;

	/**
	 * Same-typed arguments must follow this order, and a swap still compiles. The chips go
	 * chipFifth, chipFirst, chipFourth, chipSecond. The text inputs go etContent, then etTitle.
	 * The TextViews go tvPlaceholderImage, tvPlaceholderSub, tvPlaceHolderZoom.
	 */
	public ActivityNoteEditBinding(@NonNull LinearLayout rootView, @NonNull Chip chipFifth,
			@NonNull Chip chipFirst, @NonNull Chip chipFourth, @NonNull Chip chipSecond,
			@NonNull ChipGroup chipGroupTags, @NonNull TextInputEditText etContent,
			@NonNull TextInputEditText etTitle, @NonNull ImageView ivPlaceholder,
			@NonNull SwitchMaterial switchInfoSource, @NonNull TextView tvPlaceholderImage,
			@NonNull TextView tvPlaceholderSub, @NonNull TextView tvPlaceHolderZoom) {
		this.rootView = rootView;
		this.chipFifth = chipFifth;
		this.chipFirst = chipFirst;
		this.chipFourth = chipFourth;
		this.chipSecond = chipSecond;
		this.chipGroupTags = chipGroupTags;
		this.etContent = etContent;
		this.etTitle = etTitle;
		this.ivPlaceholder = ivPlaceholder;
		this.switchInfoSource = switchInfoSource;
		this.tvPlaceholderImage = tvPlaceholderImage;
		this.tvPlaceholderSub = tvPlaceholderSub;
		this.tvPlaceHolderZoom = tvPlaceHolderZoom;
	}

	/**
	 * Hands back rootView, the LinearLayout passed first.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
