/*
 * Binds the activity_freeze_reading layout: a LinearLayout root holding six MaterialButtons, a
 * ChipGroup, an EditText, three ImageViews, a RecyclerView and two containers. inflate only
 * creates the hierarchy and delegates to bind, so a view created by other means can be bound the
 * same way. bind resolves every id before it constructs the object, so a binding is never created
 * with a missing view. The first absent id stops bind with a NullPointerException that names it.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.solnotro.bigfontclear.R;

public final class ActivityFreezeReadingBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCompare;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnExport;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ChipGroup chipScenes;

  @NonNull
  public final LinearLayout compareContainer;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivFiltered;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final FrameLayout singleContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets has already been
   * checked for null.
   */
  private ActivityFreezeReadingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnCompare, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnExport, @NonNull MaterialButton btnSave,
      @NonNull MaterialButton btnShare, @NonNull ChipGroup chipScenes,
      @NonNull LinearLayout compareContainer, @NonNull EditText etNote,
      @NonNull ImageView ivFiltered, @NonNull ImageView ivOriginal,
      @NonNull ImageView ivSingle, @NonNull RecyclerView rvFilters,
      @NonNull FrameLayout singleContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnDelete = btnDelete;
    this.btnExport = btnExport;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.chipScenes = chipScenes;
    this.compareContainer = compareContainer;
    this.etNote = etNote;
    this.ivFiltered = ivFiltered;
    this.ivOriginal = ivOriginal;
    this.ivSingle = ivSingle;
    this.rvFilters = rvFilters;
    this.singleContainer = singleContainer;
  }

  /**
   * Declared to return LinearLayout rather than View, as a covariant override, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreezeReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached, and then lets bind look up the children.
    return bind(inflater.inflate(R.layout.activity_freeze_reading, null, false));
  }

  @NonNull
  public static ActivityFreezeReadingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found;
    // the lookups run in this order, so with btnSave and etNote both absent the error names
    // btnSave.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCompare;
      MaterialButton btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnExport;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chipScenes;
      ChipGroup chipScenes = ViewBindings.findChildViewById(rootView, id);
      if (chipScenes == null) {
        break missingId;
      }

      id = R.id.compareContainer;
      LinearLayout compareContainer = ViewBindings.findChildViewById(rootView, id);
      if (compareContainer == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivFiltered;
      ImageView ivFiltered = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltered == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ivSingle;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.singleContainer;
      FrameLayout singleContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleContainer == null) {
        break missingId;
      }

      // All fourteen child lookups have succeeded at this point; the cast fails with
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityFreezeReadingBinding((LinearLayout) rootView, btnBack, btnCompare, btnDelete, btnExport, btnSave,
          btnShare, chipScenes, compareContainer, etNote, ivFiltered, ivOriginal, ivSingle,
          rvFilters, singleContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number; this line is reached only through a break from the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
