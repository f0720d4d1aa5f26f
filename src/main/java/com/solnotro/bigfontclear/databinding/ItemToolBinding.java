/*
 * Inflates item_tool and binds an ImageView and a TextView under a LinearLayout root. The
 * two-argument inflate inflates without attaching and does the lookups itself, throwing a
 * NullPointerException named after the first missing id. The three-argument inflate calls it and
 * adds the root to parent only after the lookups succeed.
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

public final class ItemToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ItemToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Never attaches here, even when a parent is given; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_tool, parent, false);
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if item_tool's root is not a LinearLayout.
      return new ItemToolBinding((LinearLayout) root, icon, label);
    }
    // Turns the numeric id into its resource name, e.g. com.solnotro.bigfontclear:id/label, so the
    // message names the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ItemToolBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Reached only after the lookups succeed, so a view with a missing child is never added.
      // parent must be non-null on this path.
      parent.addView(binding.rootView);
    }
    return binding;
  }
}
