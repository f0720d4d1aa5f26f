/*
 * Binds activity_ocr_speak, the largest of these layouts: a LinearLayout root with buttons, an
 * EditText, image views, a CameraX PreviewView, a progress bar, four stage containers, step
 * labels, two plain Views and an included app bar. inflate looks up all twenty-three views by id
 * in one pass, wraps the included app bar in its own ViewAppBarWithStatusInsetBinding, and only
 * then constructs the object. A single missing view stops the whole binding with a
 * NullPointerException that names it, so inflate never returns a partly filled instance.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Binding of activity_ocr_speak. stageCapture, stageRecognize and stageSpeak are the three stage
 * panels; stageLoading covers them while text is being recognised. includeAppBar is the bound
 * view_app_bar_with_status_inset.
 */
public final class ActivityOcrSpeakBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final Button btnContinue;

	@NonNull
	public final Button btnPickImage;

	@NonNull
	public final Button btnRestart;

	@NonNull
	public final Button btnSaveToNote;

	@NonNull
	public final EditText etText;

	/**
	 * Holds a nested binding for the included layout rather than a raw View, so callers go through
	 * that binding type to reach the included layout's views.
	 */
	@NonNull
	public final ViewAppBarWithStatusInsetBinding includeAppBar;

	@NonNull
	public final ImageView ivFrozenPreview;

	@NonNull
	public final ImageView ivRecognizePreview;

	@NonNull
	public final PreviewView previewView;

	@NonNull
	public final ProgressBar progressSpeak;

	@NonNull
	public final FrameLayout stageCapture;

	@NonNull
	public final LinearLayout stageLoading;

	@NonNull
	public final LinearLayout stageRecognize;

	@NonNull
	public final LinearLayout stageSpeak;

	@NonNull
	public final TextView tvPermissionHint;

	@NonNull
	public final TextView tvRecognizingHint;

	@NonNull
	public final TextView tvResultText;

	@NonNull
	public final TextView tvSpeakStatus;

	@NonNull
	public final TextView tvStep1;

	@NonNull
	public final TextView tvStep2;

	@NonNull
	public final TextView tvStep3;

	/**
	 * vLine1 and vLine2 are typed as plain View, so their lookups accept whatever view class sits
	 * at those ids.
	 */
	@NonNull
	public final View vLine1;

	@NonNull
	public final View vLine2;

	/**
	 * Public and unchecked: the arguments are stored as given, and the parameter order differs
	 * from the order in which inflate looks the views up.
	 */
	public ActivityOcrSpeakBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
			@NonNull Button btnPickImage, @NonNull Button btnRestart, @NonNull Button btnSaveToNote,
			@NonNull EditText etText, @NonNull ViewAppBarWithStatusInsetBinding includeAppBar,
			@NonNull ImageView ivFrozenPreview, @NonNull ImageView ivRecognizePreview,
			@NonNull PreviewView previewView, @NonNull ProgressBar progressSpeak,
			@NonNull FrameLayout stageCapture, @NonNull LinearLayout stageLoading,
			@NonNull LinearLayout stageRecognize, @NonNull LinearLayout stageSpeak,
			@NonNull TextView tvPermissionHint, @NonNull TextView tvRecognizingHint,
			@NonNull TextView tvResultText, @NonNull TextView tvSpeakStatus,
			@NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
			@NonNull View vLine1, @NonNull View vLine2) {
		this.rootView = rootView;
		this.btnContinue = btnContinue;
		this.btnPickImage = btnPickImage;
		this.btnRestart = btnRestart;
		this.btnSaveToNote = btnSaveToNote;
		this.etText = etText;
		this.includeAppBar = includeAppBar;
		this.ivFrozenPreview = ivFrozenPreview;
		this.ivRecognizePreview = ivRecognizePreview;
		this.previewView = previewView;
		this.progressSpeak = progressSpeak;
		this.stageCapture = stageCapture;
		this.stageLoading = stageLoading;
		this.stageRecognize = stageRecognize;
		this.stageSpeak = stageSpeak;
		this.tvPermissionHint = tvPermissionHint;
		this.tvRecognizingHint = tvRecognizingHint;
		this.tvResultText = tvResultText;
		this.tvSpeakStatus = tvSpeakStatus;
		this.tvStep1 = tvStep1;
		this.tvStep2 = tvStep2;
		this.tvStep3 = tvStep3;
		this.vLine1 = vLine1;
		this.vLine2 = vLine2;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityOcrSpeakBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root comes back detached and the caller must attach it.
		View root = inflater.inflate(R.layout.activity_ocr_speak, null, false);
		int id;
		// id is set before each lookup, so the break on a null result leaves it naming the first
		// missing view in this lookup order; for example, if btnRestart and tvStep2 are both
		// absent, the message names btnRestart.
		missingId: {
			id = R.id.btnContinue;
			Button btnContinue = ViewBindings.findChildViewById(root, id);
			if (btnContinue == null) {
				break missingId;
			}

			id = R.id.btnPickImage;
			Button btnPickImage = ViewBindings.findChildViewById(root, id);
			if (btnPickImage == null) {
				break missingId;
			}

			id = R.id.btnRestart;
			Button btnRestart = ViewBindings.findChildViewById(root, id);
			if (btnRestart == null) {
				break missingId;
			}

			id = R.id.btnSaveToNote;
			Button btnSaveToNote = ViewBindings.findChildViewById(root, id);
			if (btnSaveToNote == null) {
				break missingId;
			}

			id = R.id.etText;
			EditText etText = ViewBindings.findChildViewById(root, id);
			if (etText == null) {
				break missingId;
			}

			id = R.id.ivFrozenPreview;
			ImageView ivFrozenPreview = ViewBindings.findChildViewById(root, id);
			if (ivFrozenPreview == null) {
				break missingId;
			}

			id = R.id.ivRecognizePreview;
			ImageView ivRecognizePreview = ViewBindings.findChildViewById(root, id);
			if (ivRecognizePreview == null) {
				break missingId;
			}

			id = R.id.previewView;
			// PreviewView is bound like any other child; nothing here starts a camera.
			PreviewView previewView = ViewBindings.findChildViewById(root, id);
			if (previewView == null) {
				break missingId;
			}

			id = R.id.progressSpeak;
			ProgressBar progressSpeak = ViewBindings.findChildViewById(root, id);
			if (progressSpeak == null) {
				break missingId;
			}

			id = R.id.stageCapture;
			FrameLayout stageCapture = ViewBindings.findChildViewById(root, id);
			if (stageCapture == null) {
				break missingId;
			}

			id = R.id.stageLoading;
			LinearLayout stageLoading = ViewBindings.findChildViewById(root, id);
			if (stageLoading == null) {
				break missingId;
			}

			id = R.id.stageRecognize;
			LinearLayout stageRecognize = ViewBindings.findChildViewById(root, id);
			if (stageRecognize == null) {
				break missingId;
			}

			id = R.id.stageSpeak;
			LinearLayout stageSpeak = ViewBindings.findChildViewById(root, id);
			if (stageSpeak == null) {
				break missingId;
			}

			id = R.id.tvPermissionHint;
			TextView tvPermissionHint = ViewBindings.findChildViewById(root, id);
			if (tvPermissionHint == null) {
				break missingId;
			}

			id = R.id.tvRecognizingHint;
			TextView tvRecognizingHint = ViewBindings.findChildViewById(root, id);
			if (tvRecognizingHint == null) {
				break missingId;
			}

			id = R.id.tvResultText;
			TextView tvResultText = ViewBindings.findChildViewById(root, id);
			if (tvResultText == null) {
				break missingId;
			}

			id = R.id.tvSpeakStatus;
			TextView tvSpeakStatus = ViewBindings.findChildViewById(root, id);
			if (tvSpeakStatus == null) {
				break missingId;
			}

			id = R.id.tvStep1;
			TextView tvStep1 = ViewBindings.findChildViewById(root, id);
			if (tvStep1 == null) {
				break missingId;
			}

			id = R.id.tvStep2;
			TextView tvStep2 = ViewBindings.findChildViewById(root, id);
			if (tvStep2 == null) {
				break missingId;
			}

			id = R.id.tvStep3;
			TextView tvStep3 = ViewBindings.findChildViewById(root, id);
			if (tvStep3 == null) {
				break missingId;
			}

			id = R.id.vLine1;
			View vLine1 = ViewBindings.findChildViewById(root, id);
			if (vLine1 == null) {
				break missingId;
			}

			id = R.id.vLine2;
			View vLine2 = ViewBindings.findChildViewById(root, id);
			if (vLine2 == null) {
				break missingId;
			}

			// The included app bar is looked up last, so when it and any other view are both
			// missing, the other view is the one reported.
			id = R.id.includeAppBar;
			View includeAppBar = ViewBindings.findChildViewById(root, id);
			if (includeAppBar == null) {
				break missingId;
			}
			// The included view is handed to the nested binding type's bind, and the resulting
			// binding, not the raw View, is what the constructor receives.
			ViewAppBarWithStatusInsetBinding binding_includeAppBar =
					ViewAppBarWithStatusInsetBinding.bind(includeAppBar);

			// Arguments follow the constructor's parameter order, which puts the nested app bar
			// binding sixth even though it was found last; the cast requires a LinearLayout root.
			return new ActivityOcrSpeakBinding((LinearLayout) root, btnContinue, btnPickImage,
					btnRestart, btnSaveToNote, etText, binding_includeAppBar, ivFrozenPreview,
					ivRecognizePreview, previewView, progressSpeak, stageCapture, stageLoading, stageRecognize, stageSpeak,
					tvPermissionHint, tvRecognizingHint, tvResultText, tvSpeakStatus, tvStep1, tvStep2,
					tvStep3, vLine1, vLine2);
		}
		// Reached only through a break; getResourceName gives the full resource name of the
		// missing id for the exception message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
