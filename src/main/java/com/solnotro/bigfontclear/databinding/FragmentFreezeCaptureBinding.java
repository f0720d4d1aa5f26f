/*
 * Binds fragment_freeze_capture: a FrameLayout root with a LinearLayout, six MaterialButtons, a
 * CameraX PreviewView, two SeekBars and three TextViews. The inflate overloads create the
 * hierarchy and pass it to bind, which resolves all thirteen children in a fixed order and
 * constructs the object only when every lookup succeeds. Two accessor methods return seekbarCamera
 * and tvNoPermission under other names; they return the same objects as the public fields.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solnotro.bigfontclear.R;

public final class FragmentFreezeCaptureBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomControlBar;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final MaterialButton btnCapture1;

  @NonNull
  public final MaterialButton btnCapture2;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarCamera;

  @NonNull
  public final TextView tvCameraTitle;

  @NonNull
  public final TextView tvNoPermission;

  @NonNull
  public final TextView tvZoomRatio;

  /**
   * Private, so bind is the only source of instances and each field it receives is non-null.
   */
  private FragmentFreezeCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomControlBar, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCapture,
      @NonNull MaterialButton btnCapture1, @NonNull MaterialButton btnCapture2,
      @NonNull MaterialButton btnSettings, @NonNull PreviewView previewView,
      @NonNull SeekBar seekbarBrightness, @NonNull SeekBar seekbarCamera,
      @NonNull TextView tvCameraTitle, @NonNull TextView tvNoPermission,
      @NonNull TextView tvZoomRatio) {
    this.rootView = rootView;
    this.bottomControlBar = bottomControlBar;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCapture = btnCapture;
    this.btnCapture1 = btnCapture1;
    this.btnCapture2 = btnCapture2;
    this.btnSettings = btnSettings;
    this.previewView = previewView;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarCamera = seekbarCamera;
    this.tvCameraTitle = tvCameraTitle;
    this.tvNoPermission = tvNoPermission;
    this.tvZoomRatio = tvZoomRatio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The zoom slider, as the dispatch classes name it. */
  @NonNull
  public SeekBar getZoomSeekBar() {
    // Returns the seekbarCamera field directly, so changes made through either reference act on
    // the same SeekBar.
    return seekbarCamera;
  }

  /** The no-permission hint, as the dispatch classes name it. */
  @NonNull
  public TextView getPermissionHint() {
    // Returns the tvNoPermission field itself, not a copy or a new lookup.
    return tvNoPermission;
  }

  @NonNull
  public static FragmentFreezeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreezeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root; a non-null parent only contributes
    // LayoutParams built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_freeze_capture, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind runs, so it
    // stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreezeCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break on a null result leaves it naming the first
    // missing view in this order; with btnCapture1 and tvZoomRatio both absent, the error names
    // btnCapture1.
    missingId: {
      id = R.id.bottomControlBar;
      LinearLayout bottomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      MaterialButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnCapture1;
      MaterialButton btnCapture1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture1 == null) {
        break missingId;
      }

      id = R.id.btnCapture2;
      MaterialButton btnCapture2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture2 == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.seekbarBrightness;
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbarCamera;
      SeekBar seekbarCamera = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCamera == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tvZoomRatio;
      TextView tvZoomRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomRatio == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new FragmentFreezeCaptureBinding((FrameLayout) rootView, bottomControlBar, btnBack,
          btnCancel, btnCapture, btnCapture1, btnCapture2, btnSettings, previewView,
          seekbarBrightness, seekbarCamera, tvCameraTitle, tvNoPermission, tvZoomRatio);
    }
    // Reached only through a break; the full resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
