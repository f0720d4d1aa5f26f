/*
 * Inflates activity_article_reading and looks up its nine required child views by id, returning
 * them as final fields of one binding. The lookups run in a fixed order inside a labeled block;
 * the first one that finds nothing breaks out, and that view's id is turned into its resource name
 * for a NullPointerException.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.solnotro.bigfontclear.R;

public final class ActivityArticleReadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnReadAloud;

  @NonNull
  public final Button btnSaveFavorite;

  @NonNull
  public final Button btnSaveScreen;

  @NonNull
  public final Button btnTryAction;

  @NonNull
  public final Chip chipCategory;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Public, so a binding can also be assembled from views found elsewhere; nothing here checks
   * that they belong to one layout.
   */
  public ActivityArticleReadingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnReadAloud, @NonNull Button btnSaveFavorite,
      @NonNull Button btnSaveScreen, @NonNull Button btnTryAction, @NonNull Chip chipCategory,
      @NonNull ImageView imageHero, @NonNull TextView textBody,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnReadAloud = btnReadAloud;
    this.btnSaveFavorite = btnSaveFavorite;
    this.btnSaveScreen = btnSaveScreen;
    this.btnTryAction = btnTryAction;
    this.chipCategory = chipCategory;
    this.imageHero = imageHero;
    this.textBody = textBody;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place root itself, such as
    // with setContentView(getRoot()).
    View root = inflater.inflate(R.layout.activity_article_reading, null, false);
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // A break skips the return and lands on the throw below; the block cannot fall through, since
    // it ends in return.
    missingId: {
      id = R.id.btnCopy;
      // findChildViewById searches below root, so the view may sit at any depth in the layout, and
      // returns null when no view has the id.
      Button btnCopy = ViewBindings.findChildViewById(root, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnReadAloud;
      Button btnReadAloud = ViewBindings.findChildViewById(root, id);
      if (btnReadAloud == null) {
        break missingId;
      }

      id = R.id.btnSaveFavorite;
      Button btnSaveFavorite = ViewBindings.findChildViewById(root, id);
      if (btnSaveFavorite == null) {
        break missingId;
      }

      id = R.id.btnSaveScreen;
      Button btnSaveScreen = ViewBindings.findChildViewById(root, id);
      if (btnSaveScreen == null) {
        break missingId;
      }

      id = R.id.btnTryAction;
      Button btnTryAction = ViewBindings.findChildViewById(root, id);
      if (btnTryAction == null) {
        break missingId;
      }

      id = R.id.chipCategory;
      Chip chipCategory = ViewBindings.findChildViewById(root, id);
      if (chipCategory == null) {
        break missingId;
      }

      id = R.id.imageHero;
      ImageView imageHero = ViewBindings.findChildViewById(root, id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(root, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityArticleReadingBinding((LinearLayout) root, btnCopy, btnReadAloud,
          btnSaveFavorite, btnSaveScreen, btnTryAction, chipCategory, imageHero, textBody,
          toolbar);
    }
    // getResourceName turns the id into a package:type/name string, so the message names the view
    // rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
