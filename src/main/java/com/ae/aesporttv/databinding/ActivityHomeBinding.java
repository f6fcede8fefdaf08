/*
 * Collects the two views of activity_home into final fields so callers use typed references
 * instead of id lookups. inflate creates the tree detached, adds it to the parent only when asked,
 * then delegates to bind. bind looks each required view up in a fixed order and stops at the first
 * one missing, turning its id into a readable resource name for the exception. Only when both
 * views are found does it cast the root and build the binding.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.NonSwipeViewPager;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Typed references for activity_home: the tab pager above the bottom navigation bar, under a
 * vertical LinearLayout root.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bottom tab bar. bind guarantees it is present, so callers need no null check.
   */
  @NonNull
  public final AHBottomNavigation viewBottomNavigation;

  @NonNull
  public final NonSwipeViewPager viewPager;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AHBottomNavigation viewBottomNavigation, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.viewBottomNavigation = viewBottomNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      id = R.id.viewBottomNavigation;
      // Looked up first, so a layout missing both views reports viewBottomNavigation in the error.
      AHBottomNavigation viewBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The pager must be a NonSwipeViewPager in the layout, or the assignment throws
      // ClassCastException.
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, viewBottomNavigation, viewPager);
    }
    // Converts the numeric id into its package:type/entry name, using the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
