/*
 * Gathers the reading home screen's views into one object, including a nested binding for an
 * included card. inflate creates the tree without letting the inflater attach it, attaches it by
 * hand when asked and passes the root to bind. bind may also be called on its own, on an existing
 * root. It runs 25 id lookups in a fixed order, and the first one that finds nothing ends a
 * labelled block so the method throws naming that id. A returned object therefore always has every
 * field set.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solnotro.bigfontclear.R;

/**
 * Views of the reading home (fragment_ruihe_home); cardTodayPick is the included article card.
 */
public final class FragmentRuiheHomeBinding implements ViewBinding {
  /**
   * Public, so callers can use the NestedScrollView directly; getRoot returns the same object
   * typed only as View.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinueReading;

  @NonNull
  public final MaterialButton btnFilterClearView;

  @NonNull
  public final MaterialButton btnFilterGraySoft;

  @NonNull
  public final MaterialButton btnFilterHighContrast;

  @NonNull
  public final MaterialButton btnFilterLargeFont;

  @NonNull
  public final MaterialButton btnFreezeHistory;

  @NonNull
  public final MaterialButton btnMagnifier;

  @NonNull
  public final MaterialButton btnOpenNotes;

  @NonNull
  public final MaterialButton btnReadingHistory;

  @NonNull
  public final MaterialButton btnSmartOcr;

  @NonNull
  public final MaterialButton btnTranslate;

  @NonNull
  public final MaterialCardView cardClassroom;

  @NonNull
  public final MaterialCardView cardMagnifier;

  @NonNull
  public final MaterialCardView cardNotes;

  /**
   * Not a view but the binding that ItemSeniorArticleCardBinding.bind built from the included
   * card's root, so the card's own views are reached through this object.
   */
  @NonNull
  public final ItemSeniorArticleCardBinding cardTodayPick;

  @NonNull
  public final ImageView ivLastFreeze;

  @NonNull
  public final TextView layoutRecentEmpty;

  @NonNull
  public final RecyclerView rvRecentFreeze;

  @NonNull
  public final TextView tvClassroomCount;

  @NonNull
  public final TextView tvFilterSummary;

  @NonNull
  public final TextView tvLastFreezeDesc;

  @NonNull
  public final TextView tvLastSnippet;

  @NonNull
  public final TextView tvMagnifierDesc;

  @NonNull
  public final TextView tvNotesSummary;

  @NonNull
  public final TextView tvTodayPickTitle;

  /**
   * Public, and unlike bind it checks nothing. With eleven MaterialButtons, three
   * MaterialCardViews and eight TextViews sharing types, the argument order alone decides which
   * view lands in which field.
   */
  public FragmentRuiheHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnContinueReading, @NonNull MaterialButton btnFilterClearView,
      @NonNull MaterialButton btnFilterGraySoft, @NonNull MaterialButton btnFilterHighContrast,
      @NonNull MaterialButton btnFilterLargeFont, @NonNull MaterialButton btnFreezeHistory,
      @NonNull MaterialButton btnMagnifier, @NonNull MaterialButton btnOpenNotes,
      @NonNull MaterialButton btnReadingHistory, @NonNull MaterialButton btnSmartOcr,
      @NonNull MaterialButton btnTranslate, @NonNull MaterialCardView cardClassroom,
      @NonNull MaterialCardView cardMagnifier, @NonNull MaterialCardView cardNotes,
      @NonNull ItemSeniorArticleCardBinding cardTodayPick, @NonNull ImageView ivLastFreeze,
      @NonNull TextView layoutRecentEmpty, @NonNull RecyclerView rvRecentFreeze,
      @NonNull TextView tvClassroomCount, @NonNull TextView tvFilterSummary,
      @NonNull TextView tvLastFreezeDesc, @NonNull TextView tvLastSnippet,
      @NonNull TextView tvMagnifierDesc, @NonNull TextView tvNotesSummary,
      @NonNull TextView tvTodayPickTitle) {
    this.rootView = rootView;
    this.btnContinueReading = btnContinueReading;
    this.btnFilterClearView = btnFilterClearView;
    this.btnFilterGraySoft = btnFilterGraySoft;
    this.btnFilterHighContrast = btnFilterHighContrast;
    this.btnFilterLargeFont = btnFilterLargeFont;
    this.btnFreezeHistory = btnFreezeHistory;
    this.btnMagnifier = btnMagnifier;
    this.btnOpenNotes = btnOpenNotes;
    this.btnReadingHistory = btnReadingHistory;
    this.btnSmartOcr = btnSmartOcr;
    this.btnTranslate = btnTranslate;
    this.cardClassroom = cardClassroom;
    this.cardMagnifier = cardMagnifier;
    this.cardNotes = cardNotes;
    this.cardTodayPick = cardTodayPick;
    this.ivLastFreeze = ivLastFreeze;
    this.layoutRecentEmpty = layoutRecentEmpty;
    this.rvRecentFreeze = rvRecentFreeze;
    this.tvClassroomCount = tvClassroomCount;
    this.tvFilterSummary = tvFilterSummary;
    this.tvLastFreezeDesc = tvLastFreezeDesc;
    this.tvLastSnippet = tvLastSnippet;
    this.tvMagnifierDesc = tvMagnifierDesc;
    this.tvNotesSummary = tvNotesSummary;
    this.tvTodayPickTitle = tvTodayPickTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRuiheHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root, which it casts to
    // NestedScrollView; with true, the call would return parent instead.
    View root = inflater.inflate(R.layout.fragment_ruihe_home, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, inflating here or binding a root inflated elsewhere, go through the same lookups
    // and the same cast.
    return bind(root);
  }

  /**
   * Looks up each view by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentRuiheHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on a break it is the id of the first view not
    // found, and the lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.btnContinueReading;
      // findChildViewById searches the root's descendants, not the root. Its generic result is
      // cast on assignment, so a view of another class throws ClassCastException rather than
      // reaching the missing-view message.
      MaterialButton btnContinueReading = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueReading == null) {
        break missingId;
      }

      id = R.id.btnFilterClearView;
      MaterialButton btnFilterClearView = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterClearView == null) {
        break missingId;
      }

      id = R.id.btnFilterGraySoft;
      MaterialButton btnFilterGraySoft = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGraySoft == null) {
        break missingId;
      }

      id = R.id.btnFilterHighContrast;
      MaterialButton btnFilterHighContrast = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHighContrast == null) {
        break missingId;
      }

      id = R.id.btnFilterLargeFont;
      MaterialButton btnFilterLargeFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLargeFont == null) {
        break missingId;
      }

      id = R.id.btnFreezeHistory;
      MaterialButton btnFreezeHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnFreezeHistory == null) {
        break missingId;
      }

      id = R.id.btnMagnifier;
      MaterialButton btnMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (btnMagnifier == null) {
        break missingId;
      }

      id = R.id.btnOpenNotes;
      MaterialButton btnOpenNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotes == null) {
        break missingId;
      }

      id = R.id.btnReadingHistory;
      MaterialButton btnReadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnReadingHistory == null) {
        break missingId;
      }

      id = R.id.btnSmartOcr;
      MaterialButton btnSmartOcr = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartOcr == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      MaterialButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      // The three MaterialCardView lookups follow the buttons. Lookup order decides only which
      // missing view is reported, not what gets bound.
      id = R.id.cardClassroom;
      MaterialCardView cardClassroom = ViewBindings.findChildViewById(rootView, id);
      if (cardClassroom == null) {
        break missingId;
      }

      id = R.id.cardMagnifier;
      MaterialCardView cardMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (cardMagnifier == null) {
        break missingId;
      }

      id = R.id.cardNotes;
      MaterialCardView cardNotes = ViewBindings.findChildViewById(rootView, id);
      if (cardNotes == null) {
        break missingId;
      }

      // The included card's root is fetched as a plain View, because only its presence is checked
      // here and its contents are bound in the next step.
      id = R.id.cardTodayPick;
      View cardTodayPick = ViewBindings.findChildViewById(rootView, id);
      if (cardTodayPick == null) {
        break missingId;
      }
      // Bound as soon as the card is found, before the ten lookups that follow, and passed to the
      // constructor in place of the raw card view.
      ItemSeniorArticleCardBinding binding_cardTodayPick = ItemSeniorArticleCardBinding.bind(cardTodayPick);

      id = R.id.ivLastFreeze;
      ImageView ivLastFreeze = ViewBindings.findChildViewById(rootView, id);
      if (ivLastFreeze == null) {
        break missingId;
      }

      id = R.id.layoutRecentEmpty;
      TextView layoutRecentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentEmpty == null) {
        break missingId;
      }

      id = R.id.rvRecentFreeze;
      RecyclerView rvRecentFreeze = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFreeze == null) {
        break missingId;
      }

      id = R.id.tvClassroomCount;
      TextView tvClassroomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassroomCount == null) {
        break missingId;
      }

      id = R.id.tvFilterSummary;
      TextView tvFilterSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSummary == null) {
        break missingId;
      }

      id = R.id.tvLastFreezeDesc;
      TextView tvLastFreezeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLastFreezeDesc == null) {
        break missingId;
      }

      id = R.id.tvLastSnippet;
      TextView tvLastSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSnippet == null) {
        break missingId;
      }

      id = R.id.tvMagnifierDesc;
      TextView tvMagnifierDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnifierDesc == null) {
        break missingId;
      }

      id = R.id.tvNotesSummary;
      TextView tvNotesSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesSummary == null) {
        break missingId;
      }

      id = R.id.tvTodayPickTitle;
      TextView tvTodayPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPickTitle == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded; the cast needs the layout's top element to be
      // a NestedScrollView.
      return new FragmentRuiheHomeBinding((NestedScrollView) rootView, btnContinueReading,
          btnFilterClearView, btnFilterGraySoft, btnFilterHighContrast, btnFilterLargeFont,
          btnFreezeHistory, btnMagnifier, btnOpenNotes, btnReadingHistory, btnSmartOcr,
          btnTranslate, cardClassroom, cardMagnifier, cardNotes, binding_cardTodayPick,
          ivLastFreeze, layoutRecentEmpty, rvRecentFreeze, tvClassroomCount, tvFilterSummary,
          tvLastFreezeDesc, tvLastSnippet, tvMagnifierDesc, tvNotesSummary, tvTodayPickTitle);
    }
    // For example, if tvNotesSummary is absent, the 24th lookup breaks with id =
    // R.id.tvNotesSummary, the message ends with its name in package:id/tvNotesSummary form, and
    // tvTodayPickTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
