/*
 * Binds a LinearLayout root and one MaterialToolbar inside it. With only one child to find, bind
 * checks it directly rather than through a labeled block, and throws a NullPointerException with
 * the toolbar's resource name when it is missing.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solnotro.bigfontclear.R;

public final class ViewAppBarWithStatusInsetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ViewAppBarWithStatusInsetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated view_app_bar_with_status_inset, as an include hands it over.
   */
  @NonNull
  public static ViewAppBarWithStatusInsetBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    // toolbar is the only lookup, so this message always names R.id.toolbar's entry.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ViewAppBarWithStatusInsetBinding((LinearLayout) rootView, toolbar);
  }
}
