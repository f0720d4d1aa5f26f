/*
 * Inflates activity_color_picker and finds its eleven required views by id in a fixed order,
 * returning them in one binding whose constructor is private, so inflate is the only way to build
 * one. The first lookup that returns null breaks out of the labeled block, and the id still held
 * in id is reported by resource name in a NullPointerException.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

public final class ActivityColorPickerBinding implements ViewBinding {
  /**
   * Unlike the other fields the root is private; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnRetake;

  /**
   * Typed as a plain View, so any widget under this id is accepted; the other fields would fail
   * with ClassCastException if the layout used an unrelated type.
   */
  @NonNull
  public final View colorPreview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvColorName;

  @NonNull
  public final TextView tvHex;

  @NonNull
  public final TextView tvRgb;

  @NonNull
  public final TextView tvTapHint;

  private ActivityColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull Button btnCapture,
      @NonNull Button btnCopy,
      @NonNull Button btnRetake,
      @NonNull View colorPreview,
      @NonNull ImageView ivPhoto,
      @NonNull PreviewView previewView,
      @NonNull TextView tvColorName,
      @NonNull TextView tvHex,
      @NonNull TextView tvRgb,
      @NonNull TextView tvTapHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnCopy = btnCopy;
    this.btnRetake = btnRetake;
    this.colorPreview = colorPreview;
    this.ivPhoto = ivPhoto;
    this.previewView = previewView;
    this.tvColorName = tvColorName;
    this.tvHex = tvHex;
    this.tvRgb = tvRgb;
    this.tvTapHint = tvTapHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the root itself, such as with
    // setContentView(getRoot()).
    View rootView = inflater.inflate(R.layout.activity_color_picker, null, false);
    int id;
    // The block ends in return, so only a break reaches the throw below.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById looks below the root at any depth and returns null when no view has the
      // id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.colorPreview;
      View colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvColorName;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      id = R.id.tvHex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = R.id.tvRgb;
      TextView tvRgb = ViewBindings.findChildViewById(rootView, id);
      if (tvRgb == null) {
        break missingId;
      }

      id = R.id.tvTapHint;
      TextView tvTapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityColorPickerBinding((LinearLayout) rootView, btnBack, btnCapture, btnCopy, btnRetake, colorPreview, ivPhoto, previewView, tvColorName, tvHex, tvRgb, tvTapHint);
    }
    // getResourceName gives a package:type/name string, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
