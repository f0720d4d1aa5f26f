package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFrameLibraryBinding implements ViewBinding {

	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final MaterialButton btnAddFrame;

	@NonNull
	public final ChipGroup chipGroupClass;

	@NonNull
	public final ChipGroup chipGroupSubject;

	@NonNull
	public final MaterialCardView cvSearch;

	@NonNull
	public final TextInputEditText etFrameSearch;

	@NonNull
	public final HorizontalScrollView hsvClassFilter;

	/**
	 * This is a nested binding, not a View. Reach its views through its own fields.
	 */
	@NonNull
	public final LayoutSeenOrganizePanelBinding layoutSeenOrganizePanel;

	@NonNull
	public final RecyclerView rvCategoryFilter;

	@NonNull
	public final RecyclerView rvClassFilter;

	@NonNull
	public final RecyclerView rvFrameGrid;

	/**
	 * Also a nested binding rather than a View.
	 */
	@NonNull
	public final LayoutSeenStatsCardBinding seenStatsCard;

	@NonNull
	public final TextView tvSearchHint;

	/**
	 * Same-typed arguments must keep this order. The two ChipGroups go chipGroupClass, then
	 * chipGroupSubject. The three RecyclerViews go rvCategoryFilter, rvClassFilter, rvFrameGrid. A
	 * swap compiles silently.
	 */
	public FragmentFrameLibraryBinding(@NonNull FrameLayout rootView,
			@NonNull MaterialButton btnAddFrame, @NonNull ChipGroup chipGroupClass,
			@NonNull ChipGroup chipGroupSubject, @NonNull MaterialCardView cvSearch,
			@NonNull TextInputEditText etFrameSearch,
			@NonNull HorizontalScrollView hsvClassFilter,
			@NonNull LayoutSeenOrganizePanelBinding layoutSeenOrganizePanel,
			@NonNull RecyclerView rvCategoryFilter, @NonNull RecyclerView rvClassFilter,
			@NonNull RecyclerView rvFrameGrid,
			@NonNull LayoutSeenStatsCardBinding seenStatsCard, @NonNull TextView tvSearchHint) {
		this.rootView = rootView;
		this.btnAddFrame = btnAddFrame;
		this.chipGroupClass = chipGroupClass;
		this.chipGroupSubject = chipGroupSubject;
		this.cvSearch = cvSearch;
		this.etFrameSearch = etFrameSearch;
		this.hsvClassFilter = hsvClassFilter;
		this.layoutSeenOrganizePanel = layoutSeenOrganizePanel;
		this.rvCategoryFilter = rvCategoryFilter;
		this.rvClassFilter = rvClassFilter;
		this.rvFrameGrid = rvFrameGrid;
		this.seenStatsCard = seenStatsCard;
		this.tvSearchHint = tvSearchHint;
	}

	/**
	 * Returns only rootView, the FrameLayout passed first.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
