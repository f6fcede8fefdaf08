/*
 * Binds the pricing layout, a SwipeRefreshLayout root that holds a footer and a package list. bind
 * finds the footer view and wraps it in ContentFooterBinding, then finds the RecyclerView, and
 * throws naming the first id it cannot resolve. The root itself fills both rootView and swipe.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class FragmentPricingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ContentFooterBinding footer;

  @NonNull
  public final RecyclerView rvListPackage;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentPricingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ContentFooterBinding footer, @NonNull RecyclerView rvListPackage,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.footer = footer;
    this.rvListPackage = rvListPackage;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires; parent, if given, only shapes the layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from ContentFooterBinding.bind leaves this method directly, without the
      // missing-view message built below.
      ContentFooterBinding binding_footer = ContentFooterBinding.bind(footer);

      id = R.id.rvListPackage;
      RecyclerView rvListPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvListPackage == null) {
        break missingId;
      }

      // The root is not looked up by id; because it is cast, a root of another type throws
      // ClassCastException here rather than being reported as a missing view.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      return new FragmentPricingBinding((SwipeRefreshLayout) rootView, binding_footer, rvListPackage,
          swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
