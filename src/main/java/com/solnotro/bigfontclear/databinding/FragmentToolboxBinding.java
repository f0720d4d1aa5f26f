package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayout root holding three lists.
 */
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
   * The parameters run One, Three, Two, not numeric order. All three are RecyclerViews, so a call
   * written in numeric order compiles and crosses two lists.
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
}
