/*
 * Wraps the More tab's view tree in an object with one public field per view. inflate creates the
 * tree, attaches it to the parent only on request and hands the root to bind. bind can also be
 * called on its own, on a root that was inflated elsewhere. bind looks up 12 views in a fixed
 * order and builds the object only when all of them are found, so its fields are never null.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * Views of the More tab (fragment_more): the tool grid, the account card and the menu rows.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Public here, so callers may read the root directly as well as through getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llWechatSubscribe;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Public, but only inflate and bind check that each view exists. A direct call must pass the
   * views in this argument order, since eight of them share the LinearLayout type and three share
   * TextView.
   */
  public FragmentMoreBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llLicense,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llWechatSubscribe, @NonNull RecyclerView rvTools,
      @NonNull TextView tvAppVersion, @NonNull TextView tvUserNickname,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llAgreement = llAgreement;
    this.llClearCache = llClearCache;
    this.llFeedback = llFeedback;
    this.llLicense = llLicense;
    this.llLogin = llLogin;
    this.llPrivacy = llPrivacy;
    this.llWechatSubscribe = llWechatSubscribe;
    this.rvTools = rvTools;
    this.tvAppVersion = tvAppVersion;
    this.tvUserNickname = tvUserNickname;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returned as View; callers who need NestedScrollView methods can use the rootView field
    // instead.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than the parent.
    // bind depends on that, because it casts the root to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Lookups search only below root, so adding it to parent first does not change what bind
    // finds.
    return bind(root);
  }

  /**
   * Looks up each view by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a check breaks out of the block, it still names the first
    // missing view, and the lookups after it never run.
    int id;
    missingId: {
      id = R.id.llAboutUs;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llLicense;
      LinearLayout llLicense = ViewBindings.findChildViewById(rootView, id);
      if (llLicense == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llWechatSubscribe;
      LinearLayout llWechatSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llWechatSubscribe == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvUserNickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only after all 12 views were found; the cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new FragmentMoreBinding((NestedScrollView) rootView, llAboutUs, llAgreement,
          llClearCache, llFeedback, llLicense, llLogin, llPrivacy, llWechatSubscribe, rvTools,
          tvAppVersion, tvUserNickname, tvUserPhone);
    }
    // For example, a layout without llFeedback breaks on the fourth lookup with id =
    // R.id.llFeedback, and the message ends with its resource name in package:id/llFeedback form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
