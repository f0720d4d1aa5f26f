/*
 * Binds activity_senior_classroom: a LinearLayout root with a RecyclerView and a MaterialToolbar.
 * inflate builds it detached, finds recyclerArticles and then toolbar, and returns a binding only
 * when both exist.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solnotro.bigfontclear.R;

public final class ActivitySeniorClassroomBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final RecyclerView recyclerArticles;

	@NonNull
	public final MaterialToolbar toolbar;

	public ActivitySeniorClassroomBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView recyclerArticles, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.recyclerArticles = recyclerArticles;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySeniorClassroomBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_senior_classroom, null, false);
		int id;
		// A missing recyclerArticles breaks out before toolbar is searched, so the message names
		// recyclerArticles even when both views are absent.
		missingId: {
			id = R.id.recyclerArticles;
			RecyclerView recyclerArticles = ViewBindings.findChildViewById(root, id);
			if (recyclerArticles == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
			if (toolbar == null) {
				break missingId;
			}

			// The cast to LinearLayout throws ClassCastException if the layout root has another
			// type.
			return new ActivitySeniorClassroomBinding((LinearLayout) root, recyclerArticles, toolbar);
		}
		// id still holds the last lookup tried, and its resource name becomes the exception text.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
