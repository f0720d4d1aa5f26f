/*
 * Inflates item_tool_small and binds icon and label under a LinearLayout root. inflate attaches
 * the root when asked and then calls bind, which finds icon before label and throws a
 * NullPointerException naming the first one absent. If both are found, the root is cast and passed
 * to the public constructor.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Same fields as ItemToolBinding, inflated from item_tool_small.
 */
public final class ItemToolSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ItemToolSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; the attach is done next, by hand.
    View root = inflater.inflate(R.layout.item_tool_small, parent, false);
    if (attachToParent) {
      // This attaches before bind runs, so a failed bind leaves the root in parent. parent must be
      // non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemToolSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemToolSmallBinding((LinearLayout) rootView, icon, label);
    }
    // When only label is missing, icon passes, id holds R.id.label, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
