package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * The layout is a single Chip with no children, so the chip is both root and only view.
 */
public final class ItemFreezeFilterChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ItemFreezeFilterChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
