package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * The card is the root. The chip field is named article.
 */
public final class ItemSeniorArticleCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Chip article;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * summaryText and titleText are both TextViews, so a positional mix-up compiles silently.
   */
  public ItemSeniorArticleCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip article, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.article = article;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
