/*
 * Binds activity_note_list, a LinearLayout screen with two MaterialButtons, a ChipGroup, a
 * RecyclerView, an inner LinearLayout, an ImageView and two TextViews. inflate looks up the eight
 * children in declaration order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it did not find. All fields are final and assigned once
 * in the constructor.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.solnotro.bigfontclear.R;

public final class ActivityNoteListBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton secondaryButton;

	@NonNull
	public final ChipGroup chipGroup;

	/**
	 * Typed TextView. The value found under the imageViewOne id is cast to this type on
	 * assignment, so that view must be a TextView or the cast fails.
	 */
	@NonNull
	public final TextView imageViewOne;

	@NonNull
	public final ImageView imageViewTwo;

	/**
	 * A child LinearLayout separate from rootView. inflate finds it by id below the root, while
	 * rootView is the layout root itself.
	 */
	@NonNull
	public final LinearLayout emptyLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final MaterialButton primaryButton;

	@NonNull
	public final TextView emptyText;

	/**
	 * secondaryButton comes before primaryButton and rootView before emptyLayout. Each pair shares
	 * a type, so a swap compiles and wires the wrong view. emptyText is the header line of counts;
	 * it sits outside emptyLayout.
	 */
	public ActivityNoteListBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton secondaryButton, @NonNull ChipGroup chipGroup,
			@NonNull TextView imageViewOne, @NonNull ImageView imageViewTwo,
			@NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView,
			@NonNull MaterialButton primaryButton, @NonNull TextView emptyText) {
		this.rootView = rootView;
		this.secondaryButton = secondaryButton;
		this.chipGroup = chipGroup;
		this.imageViewOne = imageViewOne;
		this.imageViewTwo = imageViewTwo;
		this.emptyLayout = emptyLayout;
		this.recyclerView = recyclerView;
		this.primaryButton = primaryButton;
		this.emptyText = emptyText;
	}

	/**
	 * Returns rootView, not emptyLayout, though both are LinearLayouts.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_note_list, null, false);
		int id;
		// A break leaves the block with id set to the failed lookup. For example, if recyclerView
		// is absent, primaryButton and emptyText are never searched and the message names
		// recyclerView.
		missingId: {
			id = R.id.secondaryButton;
			MaterialButton secondaryButton = ViewBindings.findChildViewById(root, id);
			if (secondaryButton == null) {
				break missingId;
			}

			id = R.id.chipGroup;
			ChipGroup chipGroup = ViewBindings.findChildViewById(root, id);
			if (chipGroup == null) {
				break missingId;
			}

			id = R.id.imageViewOne;
			TextView imageViewOne = ViewBindings.findChildViewById(root, id);
			if (imageViewOne == null) {
				break missingId;
			}

			id = R.id.imageViewTwo;
			ImageView imageViewTwo = ViewBindings.findChildViewById(root, id);
			if (imageViewTwo == null) {
				break missingId;
			}

			id = R.id.emptyLayout;
			LinearLayout emptyLayout = ViewBindings.findChildViewById(root, id);
			if (emptyLayout == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.primaryButton;
			MaterialButton primaryButton = ViewBindings.findChildViewById(root, id);
			if (primaryButton == null) {
				break missingId;
			}

			id = R.id.emptyText;
			TextView emptyText = ViewBindings.findChildViewById(root, id);
			if (emptyText == null) {
				break missingId;
			}

			// Arguments follow constructor order. The root is cast to LinearLayout here, so a root
			// of another type throws ClassCastException.
			return new ActivityNoteListBinding((LinearLayout) root, secondaryButton, chipGroup,
					imageViewOne, imageViewTwo, emptyLayout, recyclerView, primaryButton, emptyText);
		}
		// Builds the message from the resource name of the last id tried.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
