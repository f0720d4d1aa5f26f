/*
 * Binds fragment_frame_library, a FrameLayout holding a MaterialButton, two ChipGroups, a search
 * field, three RecyclerViews and two nested layouts that get bindings of their own. inflate builds
 * the view, optionally adds it to a parent and hands it to bind. bind looks up every child in a
 * fixed order. For the two nested layouts, it finds their root views and passes them to
 * LayoutSeenOrganizePanelBinding.bind and LayoutSeenStatsCardBinding.bind. The getter methods
 * return the same final fields under other names, so a view reached through a getter and through
 * its field is one object.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.solnotro.bigfontclear.R;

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
	 * A nested binding, not a view. It is built from the view found under the
	 * layoutSeenOrganizePanel id.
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
	 * Also a nested binding, created from the view under the seenStatsCard id.
	 */
	@NonNull
	public final LayoutSeenStatsCardBinding seenStatsCard;

	@NonNull
	public final TextView tvSearchHint;

	/**
	 * The three RecyclerViews and the two ChipGroups share types. Their order here must match the
	 * call in bind, since a swap compiles.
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

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	/*
	 * The names FrameLibraryFragment uses for these views: the back button, scene and filter chips,
	 * the frame grid, the seen row and its title, related articles, the empty-state card and the chip
	 * scroller.
	 */
	@NonNull public MaterialButton getBackButton() { return btnAddFrame; }
	@NonNull public ChipGroup getChipScenes() { return chipGroupClass; }
	@NonNull public ChipGroup getChipFilters() { return chipGroupSubject; }
	@NonNull public TextInputEditText getSearchEditText() { return etFrameSearch; }
	@NonNull public RecyclerView getRecyclerFrames() { return rvFrameGrid; }
	/**
	 * Each getter returns its field directly. For example, getRecyclerSeen and the rvClassFilter
	 * field are the same RecyclerView, so state set through one is seen through the other.
	 */
	@NonNull public RecyclerView getRecyclerSeen() { return rvClassFilter; }
	@NonNull public RecyclerView getRecyclerSeniorArticles() { return rvCategoryFilter; }
	@NonNull public LayoutSeenStatsCardBinding getStatsCard() { return seenStatsCard; }
	@NonNull public LayoutSeenOrganizePanelBinding getOrganizePanel() { return layoutSeenOrganizePanel; }
	@NonNull public MaterialCardView getEmptyCard() { return cvSearch; }
	@NonNull public HorizontalScrollView getChipScroller() { return hsvClassFilter; }
	@NonNull public TextView getSeenTitle() { return tvSearchHint; }

	@NonNull
	public static FragmentFrameLibraryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attach set to false lets LayoutInflater take layout params from it
		// without adding the view; the add, if requested, follows.
		View root = inflater.inflate(R.layout.fragment_frame_library, parent, false);
		// parent is used only when attachToParent is true, and must then be non-null. The root
		// joins the parent before bind runs, so a missing id throws after the view was added.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Works on any already inflated root, not only one from inflate, as long as it is a
	 * FrameLayout carrying every required id. Lookups run in field order, and the first absent id
	 * ends the search.
	 */
	@NonNull
	public static FragmentFrameLibraryBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.btnAddFrame;
			MaterialButton btnAddFrame = ViewBindings.findChildViewById(rootView, id);
			if (btnAddFrame == null) {
				break missingId;
			}

			id = R.id.chipGroupClass;
			ChipGroup chipGroupClass = ViewBindings.findChildViewById(rootView, id);
			if (chipGroupClass == null) {
				break missingId;
			}

			id = R.id.chipGroupSubject;
			ChipGroup chipGroupSubject = ViewBindings.findChildViewById(rootView, id);
			if (chipGroupSubject == null) {
				break missingId;
			}

			id = R.id.cvSearch;
			MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
			if (cvSearch == null) {
				break missingId;
			}

			id = R.id.etFrameSearch;
			TextInputEditText etFrameSearch = ViewBindings.findChildViewById(rootView, id);
			if (etFrameSearch == null) {
				break missingId;
			}

			id = R.id.hsvClassFilter;
			HorizontalScrollView hsvClassFilter = ViewBindings.findChildViewById(rootView, id);
			if (hsvClassFilter == null) {
				break missingId;
			}

			id = R.id.layoutSeenOrganizePanel;
			// Found as a plain View and null-checked here before its own binding is made from it,
			// so a missing panel is reported under this id.
			View layoutSeenOrganizePanelRoot = ViewBindings.findChildViewById(rootView, id);
			if (layoutSeenOrganizePanelRoot == null) {
				break missingId;
			}
			LayoutSeenOrganizePanelBinding layoutSeenOrganizePanel = LayoutSeenOrganizePanelBinding.bind(layoutSeenOrganizePanelRoot);

			id = R.id.rvCategoryFilter;
			RecyclerView rvCategoryFilter = ViewBindings.findChildViewById(rootView, id);
			if (rvCategoryFilter == null) {
				break missingId;
			}

			id = R.id.rvClassFilter;
			RecyclerView rvClassFilter = ViewBindings.findChildViewById(rootView, id);
			if (rvClassFilter == null) {
				break missingId;
			}

			id = R.id.rvFrameGrid;
			RecyclerView rvFrameGrid = ViewBindings.findChildViewById(rootView, id);
			if (rvFrameGrid == null) {
				break missingId;
			}

			id = R.id.seenStatsCard;
			// The same two-step pattern as the organize panel: locate the root view, then hand it
			// to LayoutSeenStatsCardBinding.bind.
			View seenStatsCardRoot = ViewBindings.findChildViewById(rootView, id);
			if (seenStatsCardRoot == null) {
				break missingId;
			}
			LayoutSeenStatsCardBinding seenStatsCard = LayoutSeenStatsCardBinding.bind(seenStatsCardRoot);

			id = R.id.tvSearchHint;
			TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
			if (tvSearchHint == null) {
				break missingId;
			}

			// The root is cast to FrameLayout only here, after every lookup has succeeded. A wrong
			// root type therefore surfaces as ClassCastException rather than the missing-view
			// error.
			return new FragmentFrameLibraryBinding((FrameLayout) rootView, btnAddFrame, chipGroupClass,
					chipGroupSubject, cvSearch, etFrameSearch, hsvClassFilter, layoutSeenOrganizePanel,
					rvCategoryFilter, rvClassFilter, rvFrameGrid, seenStatsCard, tvSearchHint);
		}
		// id holds the last lookup attempted, for example hsvClassFilter if that was the first
		// view not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
