/*
 * Binds the item_channel_country layout, a FrameLayout wrapping one logo ImageView, into final
 * fields. inflate can take a parent so the root gets that container's layout params, adds the root
 * only when attachToParent is true, and then relies on bind. bind fails with the logo's resource
 * name if the logo is missing, and with ClassCastException if the root is not a FrameLayout.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

/**
 * Typed handles to R.layout.item_channel_country: a FrameLayout root holding the channel logo.
 */
public final class ItemChannelCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants by id. bind throws rather than leave it null.
   */
  @NonNull
  public final ImageView ivLogoLive;

  private ItemChannelCountryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogoLive) {
    this.rootView = rootView;
    this.ivLogoLive = ivLogoLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_channel_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelCountryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // This is the only required view, so any missing-view error from this class names
      // ivLogoLive.
      id = R.id.ivLogoLive;
      ImageView ivLogoLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLive == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemChannelCountryBinding((FrameLayout) rootView, ivLogoLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
