/*
 * Binds an already inflated view whose root is a MaterialCardView, finding chipCategory,
 * summaryText and titleText beneath it in that order. The first lookup that returns null ends the
 * labeled block, and the id it tried becomes the name in a NullPointerException. If all three are
 * found, the root is cast and passed with them to the public constructor. The caller supplies the
 * inflated root.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.solnotro.bigfontclear.R;

/**
 * The card is the root; the chip shows the article's category.
 */
public final class ItemSeniorArticleCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Chip chipCategory;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Public, and stores each view unchecked, so a binding can also be built from views found
   * elsewhere.
   */
  public ItemSeniorArticleCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip chipCategory, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chipCategory = chipCategory;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemSeniorArticleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chipCategory;
      Chip chipCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipCategory == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a MaterialCardView.
      return new ItemSeniorArticleCardBinding((MaterialCardView) rootView, chipCategory,
          summaryText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
