package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class ActivityNoteListBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final MaterialButton btnBack;

	@NonNull
	public final ChipGroup chipGroup;

	@NonNull
	public final ImageView ivDatePickAll;

	@NonNull
	public final ImageView ivDatePickRange;

	@NonNull
	public final LinearLayout layoutEmpty;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final MaterialButton setting;

	@NonNull
	public final TextView tvEmpty;

	/**
	 * btnBack comes before setting, ivDatePickAll before ivDatePickRange, and rootView before
	 * layoutEmpty. Each pair shares a type, so a swap compiles and wires the wrong view.
	 */
	public ActivityNoteListBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialButton btnBack, @NonNull ChipGroup chipGroup,
			@NonNull ImageView ivDatePickAll, @NonNull ImageView ivDatePickRange,
			@NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerView,
			@NonNull MaterialButton setting, @NonNull TextView tvEmpty) {
		this.rootView = rootView;
		this.btnBack = btnBack;
		this.chipGroup = chipGroup;
		this.ivDatePickAll = ivDatePickAll;
		this.ivDatePickRange = ivDatePickRange;
		this.layoutEmpty = layoutEmpty;
		this.recyclerView = recyclerView;
		this.setting = setting;
		this.tvEmpty = tvEmpty;
	}

	/**
	 * Returns rootView, not layoutEmpty, though both are LinearLayouts.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
