/*
 * Inflates fragment_toolbox and binds its three RecyclerViews under a LinearLayout root. inflate
 * always delegates to bind, which finds the lists one at a time and throws a NullPointerException
 * naming the first id not found. Otherwise bind casts the root and builds the binding through the
 * public constructor.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class FragmentToolboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final RecyclerView recyclerViewThree;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  /**
   * Arguments run One, Three, Two, matching bind's lookup order rather than the numbers, so a
   * direct call must pass the lists in that order.
   */
  public FragmentToolboxBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewOne,
      @NonNull RecyclerView recyclerViewThree, @NonNull RecyclerView recyclerViewTwo) {
    this.rootView = rootView;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewThree = recyclerViewThree;
    this.recyclerViewTwo = recyclerViewTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: parent only shapes the layout params, and attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. This runs before bind, so a failed
      // bind leaves the view already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentToolboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewOne;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.recyclerViewThree;
      RecyclerView recyclerViewThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThree == null) {
        break missingId;
      }

      id = R.id.recyclerViewTwo;
      RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_toolbox is not a LinearLayout.
      return new FragmentToolboxBinding((LinearLayout) rootView, recyclerViewOne, recyclerViewThree,
          recyclerViewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
