/*
 * Binds the stats card layout: bind looks up four TextViews under the given root by id and keeps
 * them with the root, which must itself be a MaterialCardView. A caller passes the card's view to
 * bind once, then sets text through the public fields; getRoot returns the card.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solnotro.bigfontclear.R;

public final class LayoutSeenStatsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textFavoriteFilter;

  @NonNull
  public final TextView textSeenCount;

  @NonNull
  public final TextView textTotalCount;

  @NonNull
  public final TextView textWeekCount;

  private LayoutSeenStatsCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView textFavoriteFilter,
      @NonNull TextView textSeenCount, @NonNull TextView textTotalCount,
      @NonNull TextView textWeekCount) {
    this.rootView = rootView;
    this.textFavoriteFilter = textFavoriteFilter;
    this.textSeenCount = textSeenCount;
    this.textTotalCount = textTotalCount;
    this.textWeekCount = textWeekCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeenStatsCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id always holds the id
    // that was being looked up, so the message names the view that is missing.
    missingId: {
      id = R.id.textFavoriteFilter;
      TextView textFavoriteFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteFilter == null) {
        break missingId;
      }

      id = R.id.textSeenCount;
      TextView textSeenCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeenCount == null) {
        break missingId;
      }

      id = R.id.textTotalCount;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      id = R.id.textWeekCount;
      TextView textWeekCount = ViewBindings.findChildViewById(rootView, id);
      if (textWeekCount == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast throws ClassCastException if the
      // root view is not a MaterialCardView.
      return new LayoutSeenStatsCardBinding((MaterialCardView) rootView, textFavoriteFilter, textSeenCount, textTotalCount,
          textWeekCount);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
