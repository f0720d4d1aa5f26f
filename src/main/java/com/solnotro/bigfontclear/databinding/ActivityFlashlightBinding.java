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
 * b switches the torch, c goes back, d is the brightness slider, f the torch state and
 * progressText the slider's "N%".
 */
public final class ActivityFlashlightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final SeekBar d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView progressText;

  public ActivityFlashlightBinding(@NonNull LinearLayout rootView, @NonNull Button b,
      @NonNull ImageView c, @NonNull SeekBar d, @NonNull TextView f,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_flashlight, null, false);
    int id;
    missingId: {
      id = R.id.flashlightToggle;
      Button b = ViewBindings.findChildViewById(root, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.flashlightBack;
      ImageView c = ViewBindings.findChildViewById(root, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.flashlightSeek;
      SeekBar d = ViewBindings.findChildViewById(root, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.flashlightState;
      TextView f = ViewBindings.findChildViewById(root, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.flashlightProgress;
      TextView progressText = ViewBindings.findChildViewById(root, id);
      if (progressText == null) {
        break missingId;
      }

      return new ActivityFlashlightBinding((LinearLayout) root, b, c, d, f, progressText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
