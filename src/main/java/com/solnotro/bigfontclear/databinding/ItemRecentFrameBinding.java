package com.solnotro.bigfontclear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Placeholder binding without views; getRoot returns null.
 */
public final class ItemRecentFrameBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() { return null; }
}
