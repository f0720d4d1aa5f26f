/*
 * Inflates activity_flashlight and finds its five required views by id in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out, and the id still held in id is
 * reported by resource name in a NullPointerException. Otherwise the root, cast to LinearLayout,
 * and the five views form one binding.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * flashlightToggle switches the torch, flashlightBack goes back, flashlightSeek is the brightness
 * slider, flashlightState the torch state and progressText the slider's "N%".
 */
public final class ActivityFlashlightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button flashlightToggle;

  @NonNull
  public final ImageView flashlightBack;

  @NonNull
  public final SeekBar flashlightSeek;

  @NonNull
  public final TextView flashlightState;

  @NonNull
  public final TextView progressText;

  /**
   * Public, so the binding can also be built from views found elsewhere; argument order matches
   * the fields.
   */
  public ActivityFlashlightBinding(@NonNull LinearLayout rootView,
      @NonNull Button flashlightToggle, @NonNull ImageView flashlightBack,
      @NonNull SeekBar flashlightSeek, @NonNull TextView flashlightState,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.flashlightToggle = flashlightToggle;
    this.flashlightBack = flashlightBack;
    this.flashlightSeek = flashlightSeek;
    this.flashlightState = flashlightState;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the root itself, such as with
    // setContentView(getRoot()).
    View root = inflater.inflate(R.layout.activity_flashlight, null, false);
    int id;
    // Only a break leaves this block without returning, so the throw below runs only for a missing
    // view.
    missingId: {
      id = R.id.flashlightToggle;
      Button flashlightToggle = ViewBindings.findChildViewById(root, id);
      if (flashlightToggle == null) {
        break missingId;
      }

      id = R.id.flashlightBack;
      ImageView flashlightBack = ViewBindings.findChildViewById(root, id);
      if (flashlightBack == null) {
        break missingId;
      }

      id = R.id.flashlightSeek;
      SeekBar flashlightSeek = ViewBindings.findChildViewById(root, id);
      if (flashlightSeek == null) {
        break missingId;
      }

      id = R.id.flashlightState;
      TextView flashlightState = ViewBindings.findChildViewById(root, id);
      if (flashlightState == null) {
        break missingId;
      }

      // The field progressText is filled from the id flashlightProgress; the names differ, so
      // R.id.progressText is not the id to look for in the layout.
      id = R.id.flashlightProgress;
      TextView progressText = ViewBindings.findChildViewById(root, id);
      if (progressText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityFlashlightBinding((LinearLayout) root, flashlightToggle, flashlightBack,
          flashlightSeek, flashlightState, progressText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
