/*
 * Holds direct references to the seven required child views of the activity_font_scale layout and
 * to its LinearLayout root, so callers reach them without repeated id lookups. The static inflate
 * builds the hierarchy, looks each view up by id in a fixed order, and calls the constructor only
 * after every lookup has succeeded. getRoot hands back the same root that was inflated.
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
 * fontScaleApply applies, fontScaleMinus and fontScalePlus step down and up, fontScaleBack goes
 * back, fontScaleSeek is the slider, fontScaleLabel the "放大 N%" label and fontScalePreview the
 * preview text.
 */
public final class ActivityFontScaleBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, and both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button fontScaleApply;

  @NonNull
  public final Button fontScaleMinus;

  @NonNull
  public final Button fontScalePlus;

  @NonNull
  public final ImageView fontScaleBack;

  @NonNull
  public final SeekBar fontScaleSeek;

  @NonNull
  public final TextView fontScaleLabel;

  @NonNull
  public final TextView fontScalePreview;

  /**
   * Public, so a binding can also be assembled from views found elsewhere; the constructor stores
   * its arguments as given and does not check that they belong to one hierarchy.
   */
  public ActivityFontScaleBinding(@NonNull LinearLayout rootView, @NonNull Button fontScaleApply,
      @NonNull Button fontScaleMinus, @NonNull Button fontScalePlus,
      @NonNull ImageView fontScaleBack, @NonNull SeekBar fontScaleSeek,
      @NonNull TextView fontScaleLabel, @NonNull TextView fontScalePreview) {
    this.rootView = rootView;
    this.fontScaleApply = fontScaleApply;
    this.fontScaleMinus = fontScaleMinus;
    this.fontScalePlus = fontScalePlus;
    this.fontScaleBack = fontScaleBack;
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
  public static ActivityFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must attach it to a
    // window or parent itself.
    View root = inflater.inflate(R.layout.activity_font_scale, null, false);
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // set to the first missing view in this order; for example, a layout lacking both
    // fontScaleSeek and fontScaleLabel reports fontScaleSeek.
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

      id = R.id.fontScaleBack;
      ImageView fontScaleBack = ViewBindings.findChildViewById(root, id);
      if (fontScaleBack == null) {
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

      // The cast throws ClassCastException if the layout's top-level element is not a
      // LinearLayout.
      return new ActivityFontScaleBinding((LinearLayout) root, fontScaleApply, fontScaleMinus,
          fontScalePlus, fontScaleBack, fontScaleSeek, fontScaleLabel, fontScalePreview);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
