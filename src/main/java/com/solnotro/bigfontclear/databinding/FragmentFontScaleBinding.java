package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * b applies, c and d step down and up, e and f are the eye-disease and presbyopia grids, g is the
 * slider, h the "放大 N%" label and i the preview text.
 */
public final class FragmentFontScaleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final Button d;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final SeekBar g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  public FragmentFontScaleBinding(@NonNull NestedScrollView rootView, @NonNull Button b,
      @NonNull Button c, @NonNull Button d, @NonNull RecyclerView e, @NonNull RecyclerView f,
      @NonNull SeekBar g, @NonNull TextView h, @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_font_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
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

      id = R.id.fontScaleEyeDisease;
      RecyclerView e = ViewBindings.findChildViewById(root, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.fontScalePresbyopia;
      RecyclerView f = ViewBindings.findChildViewById(root, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.fontScaleSeek;
      SeekBar g = ViewBindings.findChildViewById(root, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.fontScaleLabel;
      TextView h = ViewBindings.findChildViewById(root, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.fontScalePreview;
      TextView i = ViewBindings.findChildViewById(root, id);
      if (i == null) {
        break missingId;
      }

      return new FragmentFontScaleBinding((NestedScrollView) root, b, c, d, e, f, g, h, i);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
