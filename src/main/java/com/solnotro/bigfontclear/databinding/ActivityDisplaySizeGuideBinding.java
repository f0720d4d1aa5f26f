/*
 * Inflates activity_display_size_guide and finds its three required views, actionButton, countText
 * and stepList, by id in that order. The first one not found ends the labeled block early, and its
 * id, still held in id, is reported by resource name in a NullPointerException; otherwise the
 * root, cast to LinearLayout, and the three views are returned in one binding.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class ActivityDisplaySizeGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView stepList;

  /**
   * Public, so a binding can also be built from views found some other way.
   */
  public ActivityDisplaySizeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull TextView countText, @NonNull RecyclerView stepList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.countText = countText;
    this.stepList = stepList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplaySizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_display_size_guide, null, false);
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.stepList;
      // The list is only found here; its adapter and layout manager are left for the caller to
      // set.
      RecyclerView stepList = ViewBindings.findChildViewById(root, id);
      if (stepList == null) {
        break missingId;
      }

      return new ActivityDisplaySizeGuideBinding((LinearLayout) root, actionButton, countText,
          stepList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
