/*
 * Inflates item_display_guide_step and collects a CheckBox and three TextViews under a
 * MaterialCardView root. inflate itself runs the lookups, in the order checkBox, detailText,
 * subtitleText, titleText. A missing view breaks out of the labeled block to a
 * NullPointerException that names it.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solnotro.bigfontclear.R;

public final class ItemDisplayGuideStepBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Public, so code already holding the views can build a binding without inflating. Arguments are
   * stored unchecked.
   */
  public ItemDisplayGuideStepBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox checkBox,
      @NonNull TextView detailText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_display_guide_step, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. Because the attach comes before the lookups, a throw
      // below leaves the card already in parent.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(root, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemDisplayGuideStepBinding((MaterialCardView) root, checkBox, detailText,
          subtitleText, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
