/*
 * Inflates the magnifier layout and gathers its views into one object whose fields never change
 * after construction. inflate builds the view tree and attaches it only if asked. It then fetches
 * 13 views by id, in a fixed order, inside a labelled block. The first lookup that finds nothing
 * ends the block, and the method throws naming that id. The private constructor runs only when
 * every lookup succeeds, and it also fills five alias fields from the same views.
 */
package com.solnotro.bigfontclear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.bigfontclear.R;

/**
 * The camera magnifier's views. The listeners in ui.magnifier name some of them differently: those
 * names (permissionHint, previewView, facingButton, pauseButton, freezeButton) hold the same views.
 */
public final class FragmentMagnifierBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View brightnessOverlay;

  @NonNull
  public final SeekBar brightnessSlider;

  @NonNull
  public final Button btnBrightness;

  @NonNull
  public final ImageView btnFlip;

  @NonNull
  public final Button btnShutter;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView panelToggle;

  @NonNull
  public final TextView permissionGroup;

  @NonNull
  public final LinearLayout sceneContainer;

  @NonNull
  public final ImageView settingsTransparent;

  @NonNull
  public final ImageView torchButton;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView facingButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final Button freezeButton;

  /**
   * Private, so inflate is the only way to get an instance, and an instance exists only after
   * every view was found.
   */
  private FragmentMagnifierBinding(@NonNull FrameLayout rootView, @NonNull View brightnessOverlay,
      @NonNull SeekBar brightnessSlider, @NonNull Button btnBrightness, @NonNull ImageView btnFlip,
      @NonNull Button btnShutter, @NonNull Button btnZoomIn, @NonNull Button btnZoomOut,
      @NonNull PreviewView cameraPreview, @NonNull ImageView panelToggle,
      @NonNull TextView permissionGroup, @NonNull LinearLayout sceneContainer,
      @NonNull ImageView settingsTransparent, @NonNull ImageView torchButton) {
    this.rootView = rootView;
    this.brightnessOverlay = brightnessOverlay;
    this.brightnessSlider = brightnessSlider;
    this.btnBrightness = btnBrightness;
    this.btnFlip = btnFlip;
    this.btnShutter = btnShutter;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cameraPreview = cameraPreview;
    this.panelToggle = panelToggle;
    this.permissionGroup = permissionGroup;
    this.sceneContainer = sceneContainer;
    this.settingsTransparent = settingsTransparent;
    this.torchButton = torchButton;
    // Assigned last, from the same arguments as the primary fields, so 13 id lookups cover all 18
    // public view fields and the aliases need no ids of their own.
    this.permissionHint = permissionGroup;
    this.previewView = cameraPreview;
    this.facingButton = btnFlip;
    this.pauseButton = settingsTransparent;
    this.freezeButton = btnShutter;
  }

  /**
   * Declared to return FrameLayout, narrower than the View that ViewBinding declares, so callers
   * can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and the call returns the layout's own root rather than the parent, which the
    // FrameLayout cast below relies on.
    View rootView = inflater.inflate(R.layout.fragment_magnifier, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is set before each lookup, so after a break it holds the id of the first view that was
    // missing, and the lookups after it never run.
    int id;
    missingId: {
      id = R.id.brightnessOverlay;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // on assignment, so a view of the wrong class throws ClassCastException here instead of the
      // missing-view error.
      View brightnessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (brightnessOverlay == null) {
        break missingId;
      }

      id = R.id.brightnessSlider;
      SeekBar brightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlider == null) {
        break missingId;
      }

      id = R.id.btnBrightness;
      Button btnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (btnBrightness == null) {
        break missingId;
      }

      id = R.id.btnFlip;
      ImageView btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btnShutter;
      Button btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      Button btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.panelToggle;
      ImageView panelToggle = ViewBindings.findChildViewById(rootView, id);
      if (panelToggle == null) {
        break missingId;
      }

      id = R.id.permissionGroup;
      TextView permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.sceneContainer;
      LinearLayout sceneContainer = ViewBindings.findChildViewById(rootView, id);
      if (sceneContainer == null) {
        break missingId;
      }

      id = R.id.settingsTransparent;
      ImageView settingsTransparent = ViewBindings.findChildViewById(rootView, id);
      if (settingsTransparent == null) {
        break missingId;
      }

      id = R.id.torchButton;
      ImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      // Reached only when all 13 lookups found a view; the cast throws if the layout's top element
      // is not a FrameLayout.
      return new FragmentMagnifierBinding((FrameLayout) rootView, brightnessOverlay,
          brightnessSlider, btnBrightness, btnFlip, btnShutter, btnZoomIn, btnZoomOut,
          cameraPreview, panelToggle, permissionGroup, sceneContainer, settingsTransparent,
          torchButton);
    }
    // For example, if btnZoomIn is absent, the sixth lookup breaks with id = R.id.btnZoomIn, and
    // the message ends with its full resource name in package:id/btnZoomIn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
