/*
 * Holds one personal-info row: a root LinearLayout and six TextViews handed in by the caller,
 * since no inflate or bind exists here to look them up by id.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Built by PersonalInfoAdapter from item_personal_info; the six TextViews share a type, so their
 * order (subtitle, content, footer, extra, detail, title) must match the call site.
 */
public final class ItemPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView extraView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView titleView;

  public ItemPersonalInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView subtitleView, @NonNull TextView contentView,
      @NonNull TextView footerView, @NonNull TextView extraView, @NonNull TextView detailView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.extraView = extraView;
    this.detailView = detailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
