/*
 * Binds the bottom_navigation_small_item layout to typed view references. The inflate methods
 * build the view tree and pass its root to bind, which resolves four child views by ID and wraps
 * them, with the root, in a holder of final fields. The root FrameLayout is also exposed as
 * bottomNavigationSmallContainer. The indicator and notification use the same IDs as in the
 * full-size item binding, while the icon and title use small-specific IDs. A failed lookup ends
 * bind with a NullPointerException carrying the resource name of the first absent ID.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class BottomNavigationSmallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomNavigationIndicator;

  @NonNull
  public final TextView bottomNavigationNotification;

  /**
   * Same object as rootView, because both are set from the same root in bind.
   */
  @NonNull
  public final FrameLayout bottomNavigationSmallContainer;

  @NonNull
  public final ImageView bottomNavigationSmallItemIcon;

  @NonNull
  public final TextView bottomNavigationSmallItemTitle;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has
   * succeeded.
   */
  private BottomNavigationSmallItemBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomNavigationIndicator, @NonNull TextView bottomNavigationNotification,
      @NonNull FrameLayout bottomNavigationSmallContainer,
      @NonNull ImageView bottomNavigationSmallItemIcon,
      @NonNull TextView bottomNavigationSmallItemTitle) {
    this.rootView = rootView;
    this.bottomNavigationIndicator = bottomNavigationIndicator;
    this.bottomNavigationNotification = bottomNavigationNotification;
    this.bottomNavigationSmallContainer = bottomNavigationSmallContainer;
    this.bottomNavigationSmallItemIcon = bottomNavigationSmallItemIcon;
    this.bottomNavigationSmallItemTitle = bottomNavigationSmallItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView itself when asked, so the parent only supplies
   * layout parameters during inflation.
   */
  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_navigation_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationSmallItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so breaking out keeps the last ID tried, which is the
    // one whose lookup returned null.
    missingId: {
      id = R.id.bottom_navigation_indicator;
      View bottomNavigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_notification;
      TextView bottomNavigationNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNotification == null) {
        break missingId;
      }

      // Unlike in the full-size item, this cast runs after two lookups. A missing indicator or
      // notification is therefore reported before a wrong root type would throw
      // ClassCastException.
      FrameLayout bottomNavigationSmallContainer = (FrameLayout) rootView;

      id = R.id.bottom_navigation_small_item_icon;
      ImageView bottomNavigationSmallItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_small_item_title;
      TextView bottomNavigationSmallItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemTitle == null) {
        break missingId;
      }

      return new BottomNavigationSmallItemBinding((FrameLayout) rootView, bottomNavigationIndicator,
          bottomNavigationNotification, bottomNavigationSmallContainer,
          bottomNavigationSmallItemIcon, bottomNavigationSmallItemTitle);
    }
    // Example: if the icon lookup returns null, id still equals bottom_navigation_small_item_icon
    // and the exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
