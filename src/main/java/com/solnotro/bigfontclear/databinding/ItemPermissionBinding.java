package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Built by PermissionAdapter from item_permission; the three TextViews share a type, so their
 * order (description, title, status) must match the call site.
 */
public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView statusView;

  public ItemPermissionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView,
      @NonNull TextView descriptionView, @NonNull TextView titleView,
      @NonNull TextView statusView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
