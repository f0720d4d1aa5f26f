package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The MaterialCardView is itself the item root. The check box and the three texts sit inside it.
 */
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
   * The three TextView parameters share a type, so their order (detail, subtitle, title) must
   * match the call site.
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
}
