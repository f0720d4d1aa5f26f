/*
 * Binds activity_webview: under a LinearLayout root it holds an ImageView, an inner LinearLayout,
 * a ProgressBar, two TextViews and a WebView. inflate builds the layout detached and looks up the
 * six children in order. It returns the binding, or throws a NullPointerException naming the first
 * id it did not find.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class ActivityWebviewBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final LinearLayout llContent;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView tvError;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final WebView webView;

	/**
	 * tvError comes before tvTitle, and rootView before llContent. Both pairs share a type, so a
	 * swap compiles and wires the wrong view.
	 */
	public ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
			@NonNull LinearLayout llContent, @NonNull ProgressBar progressBar,
			@NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull WebView webView) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.llContent = llContent;
		this.progressBar = progressBar;
		this.tvError = tvError;
		this.tvTitle = tvTitle;
		this.webView = webView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.activity_webview, null, false);
		int id;
		// Each break leaves id at the lookup that failed. For example, if progressBar is absent,
		// tvError, tvTitle and webView are never searched and progressBar is reported.
		missingId: {
			id = R.id.ivBack;
			ImageView ivBack = ViewBindings.findChildViewById(root, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.llContent;
			LinearLayout llContent = ViewBindings.findChildViewById(root, id);
			if (llContent == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.tvError;
			TextView tvError = ViewBindings.findChildViewById(root, id);
			if (tvError == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(root, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.webView;
			WebView webView = ViewBindings.findChildViewById(root, id);
			if (webView == null) {
				break missingId;
			}

			// The root is cast to LinearLayout only here, so a root of another type throws
			// ClassCastException instead of the missing-view error.
			return new ActivityWebviewBinding((LinearLayout) root, ivBack, llContent, progressBar, tvError, tvTitle, webView);
		}
		// The resource name of id forms the message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
