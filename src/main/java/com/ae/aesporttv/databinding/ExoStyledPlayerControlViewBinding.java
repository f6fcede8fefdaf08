/*
 * Gives typed access to a styled player control layout rooted in a ConstraintLayout with three
 * image views and a LinearLayout. It has the same fields and steps as ExoPlayerControlViewBinding
 * but inflates exo_styled_player_control_view. inflate builds the tree unattached, optionally adds
 * it to a parent and hands the root to bind. bind finds the four child views in order or throws
 * with the first missing one's resource name.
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

public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a constructed binding; bind throws before construction when any required child
   * is absent.
   */
  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Holds the root cast to ConstraintLayout rather than a looked-up child, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootController;

  private ExoStyledPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlay, @NonNull ImageView ivQuality,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout rootController) {
    this.rootView = rootView;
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
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView attaches the root instead, and a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.exo_styled_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the first in this sequence
      // is the one reported.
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
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The child search never matches the root, so the root is reused through a cast; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootController = (ConstraintLayout) rootView;

      return new ExoStyledPlayerControlViewBinding((ConstraintLayout) rootView, ivFullScreen,
          ivPlay, ivQuality, linearLayout2, rootController);
    }
    // Only reached after a break, when id still holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
