/*
 * Binds item_channel_featured, a LinearLayout holding a channel logo and name, into two typed
 * fields. inflate produces the tree detached, adds it to the parent only when asked, and defers to
 * bind. bind searches for the logo first and the name second, stopping at the first one absent and
 * throwing with its resource name. The root is cast only after both are found, so a wrong root
 * type surfaces as ClassCastException, not as a missing-view error.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

/**
 * Typed handles to R.layout.item_channel_featured: a LinearLayout root with a channel logo and
 * the channel name below it.
 */
public final class ItemChannelFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after bind. Both fields are set once in the constructor and never changed.
   */
  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final TextView tvChannelName;

  private ItemChannelFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChannelLogo, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivChannelLogo = ivChannelLogo;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_channel_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelFeaturedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // The lookup searches beneath rootView, so these ids must sit on descendants of the root.
      id = R.id.ivChannelLogo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      // Reached only if the logo was found, so a missing name is reported only when the logo
      // exists.
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemChannelFeaturedBinding((LinearLayout) rootView, ivChannelLogo,
          tvChannelName);
    }
    // The message ends with the full resource name, such as
    // "com.ae.aesporttv:id/ivChannelLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
