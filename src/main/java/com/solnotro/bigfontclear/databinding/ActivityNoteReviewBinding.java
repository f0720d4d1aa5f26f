/*
 * Binds activity_note_review: a LinearLayout root, three Buttons, an inner LinearLayout, a
 * MaterialToolbar and four TextViews. The single inflate method both creates the hierarchy and
 * performs the id lookups, so there is no separate bind entry point for a view that is already
 * inflated.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solnotro.bigfontclear.R;

/**
 * Binding of activity_note_review. btnRemembered and btnReview ("review again") sit in
 * layoutActions, which is hidden with btnSpeak once no card is left.
 */
public final class ActivityNoteReviewBinding implements ViewBinding {

	/**
	 * Public as well as returned by getRoot; both are the same LinearLayout.
	 */
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Button btnRemembered;

	@NonNull
	public final Button btnReview;

	@NonNull
	public final Button btnSpeak;

	@NonNull
	public final LinearLayout layoutActions;

	@NonNull
	public final MaterialToolbar toolbar;

	@NonNull
	public final TextView tvCategory;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvProgress;

	@NonNull
	public final TextView tvTitle;

	/**
	 * The constructor is public and stores its arguments as given, without checking them.
	 */
	public ActivityNoteReviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemembered,
			@NonNull Button btnReview, @NonNull Button btnSpeak,
			@NonNull LinearLayout layoutActions, @NonNull MaterialToolbar toolbar,
			@NonNull TextView tvCategory, @NonNull TextView tvContent, @NonNull TextView tvProgress,
			@NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnRemembered = btnRemembered;
		this.btnReview = btnReview;
		this.btnSpeak = btnSpeak;
		this.layoutActions = layoutActions;
		this.toolbar = toolbar;
		this.tvCategory = tvCategory;
		this.tvContent = tvContent;
		this.tvProgress = tvProgress;
		this.tvTitle = tvTitle;
	}

	/**
	 * Returns View, so callers that need the LinearLayout type use the rootView field instead.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityNoteReviewBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated without a parent, so the returned root is not attached to anything until the
		// caller places it.
		View root = inflater.inflate(R.layout.activity_note_review, null, false);
		int id;
		// Lookups run in field order and each sets id first, so the break after a null result
		// leaves id naming that view; for example, a missing toolbar with all earlier views
		// present leaves id at R.id.toolbar.
		missingId: {
			id = R.id.btnRemembered;
			Button btnRemembered = ViewBindings.findChildViewById(root, id);
			if (btnRemembered == null) {
				break missingId;
			}

			id = R.id.btnReview;
			Button btnReview = ViewBindings.findChildViewById(root, id);
			if (btnReview == null) {
				break missingId;
			}

			id = R.id.btnSpeak;
			Button btnSpeak = ViewBindings.findChildViewById(root, id);
			if (btnSpeak == null) {
				break missingId;
			}

			id = R.id.layoutActions;
			LinearLayout layoutActions = ViewBindings.findChildViewById(root, id);
			if (layoutActions == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.tvCategory;
			TextView tvCategory = ViewBindings.findChildViewById(root, id);
			if (tvCategory == null) {
				break missingId;
			}

			id = R.id.tvContent;
			TextView tvContent = ViewBindings.findChildViewById(root, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tvProgress;
			TextView tvProgress = ViewBindings.findChildViewById(root, id);
			if (tvProgress == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(root, id);
			if (tvTitle == null) {
				break missingId;
			}

			// All nine lookups have succeeded; the cast requires the layout's top-level element to
			// be a LinearLayout.
			return new ActivityNoteReviewBinding((LinearLayout) root, btnRemembered, btnReview,
					btnSpeak, layoutActions, toolbar, tvCategory, tvContent, tvProgress, tvTitle);
		}
		// Reached only through a break; converts the numeric id into its resource name for the
		// exception message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
