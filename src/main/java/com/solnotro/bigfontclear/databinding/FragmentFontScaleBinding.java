/*
 * Binds fragment_font_scale, whose root is a NestedScrollView holding three Buttons, two
 * RecyclerViews, a SeekBar and two TextViews. A single inflate method takes an optional parent,
 * creates the hierarchy, adds it to that parent if asked, and then resolves the eight children by
 * id before it builds the object. Any missing child stops the method with a NullPointerException
 * that names it, and no instance is returned.
 */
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
 * fontScaleApply applies, fontScaleMinus and fontScalePlus step down and up, fontScaleEyeDisease
 * and fontScalePresbyopia are the eye-disease and presbyopia grids, fontScaleSeek is the slider,
 * fontScaleLabel the "放大 N%" label and fontScalePreview the preview text.
 */
public final class FragmentFontScaleBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; both refer to the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button fontScaleApply;

  @NonNull
  public final Button fontScaleMinus;

  @NonNull
  public final Button fontScalePlus;

  @NonNull
  public final RecyclerView fontScaleEyeDisease;

  @NonNull
  public final RecyclerView fontScalePresbyopia;

  @NonNull
  public final SeekBar fontScaleSeek;

  @NonNull
  public final TextView fontScaleLabel;

  @NonNull
  public final TextView fontScalePreview;

  /**
   * Public; the arguments are stored as given with no checks, so a binding built this way need not
   * come from a single layout.
   */
  public FragmentFontScaleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button fontScaleApply, @NonNull Button fontScaleMinus,
      @NonNull Button fontScalePlus, @NonNull RecyclerView fontScaleEyeDisease,
      @NonNull RecyclerView fontScalePresbyopia, @NonNull SeekBar fontScaleSeek,
      @NonNull TextView fontScaleLabel, @NonNull TextView fontScalePreview) {
    this.rootView = rootView;
    this.fontScaleApply = fontScaleApply;
    this.fontScaleMinus = fontScaleMinus;
    this.fontScalePlus = fontScalePlus;
    this.fontScaleEyeDisease = fontScaleEyeDisease;
    this.fontScalePresbyopia = fontScalePresbyopia;
    this.fontScaleSeek = fontScaleSeek;
    this.fontScaleLabel = fontScaleLabel;
    this.fontScalePreview = fontScalePreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the inflated root and not the parent; a parent, if
    // given, only supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_font_scale, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it;
    // adding happens before the lookups, so the view is already attached even when a lookup then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each id is stored before its lookup so that a null result can break out with id naming the
    // first absent view; for example, a layout lacking fontScalePresbyopia and fontScaleSeek
    // reports fontScalePresbyopia.
    missingId: {
      id = R.id.fontScaleApply;
      Button fontScaleApply = ViewBindings.findChildViewById(root, id);
      if (fontScaleApply == null) {
        break missingId;
      }

      id = R.id.fontScaleMinus;
      Button fontScaleMinus = ViewBindings.findChildViewById(root, id);
      if (fontScaleMinus == null) {
        break missingId;
      }

      id = R.id.fontScalePlus;
      Button fontScalePlus = ViewBindings.findChildViewById(root, id);
      if (fontScalePlus == null) {
        break missingId;
      }

      id = R.id.fontScaleEyeDisease;
      RecyclerView fontScaleEyeDisease = ViewBindings.findChildViewById(root, id);
      if (fontScaleEyeDisease == null) {
        break missingId;
      }

      id = R.id.fontScalePresbyopia;
      RecyclerView fontScalePresbyopia = ViewBindings.findChildViewById(root, id);
      if (fontScalePresbyopia == null) {
        break missingId;
      }

      id = R.id.fontScaleSeek;
      SeekBar fontScaleSeek = ViewBindings.findChildViewById(root, id);
      if (fontScaleSeek == null) {
        break missingId;
      }

      id = R.id.fontScaleLabel;
      TextView fontScaleLabel = ViewBindings.findChildViewById(root, id);
      if (fontScaleLabel == null) {
        break missingId;
      }

      id = R.id.fontScalePreview;
      TextView fontScalePreview = ViewBindings.findChildViewById(root, id);
      if (fontScalePreview == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the cast needs the layout's top-level element to be a
      // NestedScrollView.
      return new FragmentFontScaleBinding((NestedScrollView) root, fontScaleApply, fontScaleMinus,
          fontScalePlus, fontScaleEyeDisease, fontScalePresbyopia, fontScaleSeek, fontScaleLabel,
          fontScalePreview);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
