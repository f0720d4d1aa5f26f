/*
 * Wraps a layout whose root is itself a Chip, so there are no children to look up. inflate
 * inflates item_freeze_filter_chip and attaches it if asked, and bind only casts the root.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.solnotro.bigfontclear.R;

public final class ItemFreezeFilterChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ItemFreezeFilterChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows the return type to Chip so callers can use its API without a cast.
   */
  @Override
  @NonNull
  public final Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreezeFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_freeze_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreezeFilterChipBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when given a view that is not a Chip.
    return new ItemFreezeFilterChipBinding((Chip) rootView);
  }
}
