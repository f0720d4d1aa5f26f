/*
 * Binds the activity_login layout: a LinearLayout root with two Buttons, a CheckBox, two
 * EditTexts, an ImageView, a ProgressBar and three TextViews. Both inflate overloads lead into
 * bind, which resolves all ten children by id and constructs the binding only when every one of
 * them is present.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Binding of layout activity_login: the login form of LoginActivity.
 */
public final class ActivityLoginBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button btnLogin;

	@NonNull
	public final Button btnSendCode;

	@NonNull
	public final CheckBox cbAgreement;

	@NonNull
	public final EditText etCode;

	@NonNull
	public final EditText etPhone;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView tvError;

	@NonNull
	public final TextView tvPrivacyPolicy;

	@NonNull
	public final TextView tvUserAgreement;

	private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
			@NonNull Button btnSendCode, @NonNull CheckBox cbAgreement, @NonNull EditText etCode,
			@NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ProgressBar progressBar,
			@NonNull TextView tvError, @NonNull TextView tvPrivacyPolicy,
			@NonNull TextView tvUserAgreement) {
		this.rootView = rootView;
		this.btnLogin = btnLogin;
		this.btnSendCode = btnSendCode;
		this.cbAgreement = cbAgreement;
		this.etCode = etCode;
		this.etPhone = etPhone;
		this.ivBack = ivBack;
		this.progressBar = progressBar;
		this.tvError = tvError;
		this.tvPrivacyPolicy = tvPrivacyPolicy;
		this.tvUserAgreement = tvUserAgreement;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
		// Shorthand for inflating with no parent and without attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build LayoutParams of the parent's type
		// from the layout's top-level layout_ attributes; attaching is always false here, so the
		// result is the inflated root itself and not the parent.
		View root = inflater.inflate(R.layout.activity_login, parent, false);
		// When attachToParent is true the parent must be non-null, since addView is called on it
		// directly; the root is added only after inflating, so the binding still wraps the
		// inflated view.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityLoginBinding bind(@NonNull View rootView) {
		int id;
		// The first lookup that returns null breaks out with id still holding that view's id and
		// skips the constructor call; for a layout missing only tvError, id is R.id.tvError when
		// the exception is built.
		missingId: {
			id = R.id.btnLogin;
			Button btnLogin = ViewBindings.findChildViewById(rootView, id);
			if (btnLogin == null) break missingId;
			id = R.id.btnSendCode;
			Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
			if (btnSendCode == null) break missingId;
			id = R.id.cbAgreement;
			CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
			if (cbAgreement == null) break missingId;
			id = R.id.etCode;
			EditText etCode = ViewBindings.findChildViewById(rootView, id);
			if (etCode == null) break missingId;
			id = R.id.etPhone;
			EditText etPhone = ViewBindings.findChildViewById(rootView, id);
			if (etPhone == null) break missingId;
			id = R.id.ivBack;
			ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) break missingId;
			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) break missingId;
			id = R.id.tvError;
			TextView tvError = ViewBindings.findChildViewById(rootView, id);
			if (tvError == null) break missingId;
			id = R.id.tvPrivacyPolicy;
			TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
			if (tvPrivacyPolicy == null) break missingId;
			id = R.id.tvUserAgreement;
			TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
			if (tvUserAgreement == null) break missingId;
			// Reached only when all ten lookups have found a view; a root that is not a
			// LinearLayout fails here with ClassCastException.
			return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSendCode,
					cbAgreement, etCode, etPhone, ivBack, progressBar, tvError, tvPrivacyPolicy,
					tvUserAgreement);
		}
		// The thrown NullPointerException carries the full resource name of the missing view, so
		// the message shows which layout element is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
