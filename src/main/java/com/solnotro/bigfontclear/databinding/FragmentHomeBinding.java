/*
 * Groups one CoordinatorLayout root with seven MaterialCardViews, a RecyclerView and three
 * TextViews as public final fields, so code that already holds these views can pass them around as
 * one object. The public constructor is the only way to build one; it takes each view in field
 * order, and getRoot then returns the root the caller supplied.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final MaterialCardView cardFour;

  @NonNull
  public final MaterialCardView cardFive;

  @NonNull
  public final MaterialCardView cardSix;

  @NonNull
  public final MaterialCardView cardSeven;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final TextView footerText;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull MaterialCardView cardThree, @NonNull MaterialCardView cardFour,
      @NonNull MaterialCardView cardFive, @NonNull MaterialCardView cardSix,
      @NonNull MaterialCardView cardSeven,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull TextView greetingText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.greetingText = greetingText;
    this.footerText = footerText;
  }

  /**
   * Returns the CoordinatorLayout passed first to the constructor, typed as plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
