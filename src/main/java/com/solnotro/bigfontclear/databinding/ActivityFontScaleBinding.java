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
 * b applies, c and d step down and up, e goes back, f is the slider, g the "放大 N%" label and h
 * the preview text.
 */
public final class ActivityFontScaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final Button d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final SeekBar f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  public ActivityFontScaleBinding(@NonNull LinearLayout rootView, @NonNull Button b,
      @NonNull Button c, @NonNull Button d, @NonNull ImageView e, @NonNull SeekBar f,
      @NonNull TextView g, @NonNull TextView h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_font_scale, null, false);
    int id;
    missingId: {
      id = R.id.fontScaleApply;
      Button b = ViewBindings.findChildViewById(root, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.fontScaleMinus;
      Button c = ViewBindings.findChildViewById(root, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.fontScalePlus;
      Button d = ViewBindings.findChildViewById(root, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.fontScaleBack;
      ImageView e = ViewBindings.findChildViewById(root, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.fontScaleSeek;
      SeekBar f = ViewBindings.findChildViewById(root, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.fontScaleLabel;
      TextView g = ViewBindings.findChildViewById(root, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.fontScalePreview;
      TextView h = ViewBindings.findChildViewById(root, id);
      if (h == null) {
        break missingId;
      }

      return new ActivityFontScaleBinding((LinearLayout) root, b, c, d, e, f, g, h);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
