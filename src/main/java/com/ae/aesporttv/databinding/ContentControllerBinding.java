/*
 * Binds the content_controller layout, a ConstraintLayout holding four ImageView controls and a
 * LinearLayout, to typed fields. Every inflation path ends in bind. bind checks the children in
 * field order, then treats the root itself as rootController. The holder keeps only final
 * references, all set once when bind calls the constructor.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class ContentControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExitFullScreen;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * This is the root ConstraintLayout, not a child, and bind passes the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootController;

  private ContentControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExitFullScreen, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivPlay, @NonNull ImageView ivQuality,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout rootController) {
    this.rootView = rootView;
    this.ivExitFullScreen = ivExitFullScreen;
    this.ivFullScreen = ivFullScreen;
    this.ivPlay = ivPlay;
    this.ivQuality = ivQuality;
    this.linearLayout2 = linearLayout2;
    this.rootController = rootController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to inflate. The view is added with addView afterwards when
   * requested, so the parent only supplies layout parameters.
   */
  @NonNull
  public static ContentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentControllerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id keeps that ID so the code after
    // the block can name it.
    missingId: {
      id = R.id.ivExitFullScreen;
      ImageView ivExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFullScreen == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivQuality;
      ImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      // The found view is cast to LinearLayout at this assignment. A view of another class under
      // this ID throws ClassCastException instead of breaking out.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // This cast runs only after all five children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootController = (ConstraintLayout) rootView;

      return new ContentControllerBinding((ConstraintLayout) rootView, ivExitFullScreen,
          ivFullScreen, ivPlay, ivQuality, linearLayout2, rootController);
    }
    // Example: if ivQuality is absent, the break happens with id set to R.id.ivQuality, and the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
