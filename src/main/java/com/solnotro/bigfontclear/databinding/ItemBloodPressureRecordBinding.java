/*
 * Inflates one blood-pressure record row and collects its four text views. inflate does the
 * lookups itself and there is no bind(View), so apart from the public constructor, inflation is
 * the only way to build it. The labelled block returns a binding only when every view exists;
 * otherwise the method throws naming the first missing id.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class ItemBloodPressureRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  public ItemBloodPressureRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateText, @NonNull TextView heartRateText, @NonNull TextView statusText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.heartRateText = heartRateText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodPressureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the row's own LinearLayout, as the cast on return
    // requires. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_blood_pressure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.heartRateText;
      TextView heartRateText = ViewBindings.findChildViewById(root, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemBloodPressureRecordBinding((LinearLayout) root, dateText, heartRateText,
          statusText, valueText);
    }
    // For example, without statusText the third lookup breaks with id = R.id.statusText, and
    // valueText is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
