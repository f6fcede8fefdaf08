/*
 * Wraps an inflated live-screen layout in one object holding typed, non-null references to its
 * views, so callers need no further id lookups. The inflate methods build the view tree from the
 * fragment_live layout and hand its root to bind. bind looks up each required view by id in a
 * fixed order, then either returns a fully populated binding or throws naming the first view it
 * could not find. The root must be a SwipeRefreshLayout, and the footer child is wrapped in a
 * nested binding rather than exposed as a plain view.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and it is the same object as swipe.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding built from the child with id footer, so the footer's own views are reached
   * through it.
   */
  @NonNull
  public final ContentFooterBinding footer;

  @NonNull
  public final CardView frameLogin;

  @NonNull
  public final CardView framePricing;

  @NonNull
  public final ImageView ivNation;

  @NonNull
  public final LinearLayout llLinkFree;

  @NonNull
  public final LinearLayout llNation;

  @NonNull
  public final StyledPlayerView mPlayerView;

  @NonNull
  public final RecyclerView rvChannelNation;

  @NonNull
  public final RecyclerView rvFeatured;

  @NonNull
  public final RecyclerView rvLink;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final VectorSupportTextView tvNation;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentLiveBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ContentFooterBinding footer,
      @NonNull CardView frameLogin, @NonNull CardView framePricing, @NonNull ImageView ivNation,
      @NonNull LinearLayout llLinkFree, @NonNull LinearLayout llNation,
      @NonNull StyledPlayerView mPlayerView, @NonNull RecyclerView rvChannelNation,
      @NonNull RecyclerView rvFeatured, @NonNull RecyclerView rvLink,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView2, @NonNull TextView textView6,
      @NonNull TextView tvLogin, @NonNull TextView tvMore, @NonNull VectorSupportTextView tvNation,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.footer = footer;
    this.frameLogin = frameLogin;
    this.framePricing = framePricing;
    this.ivNation = ivNation;
    this.llLinkFree = llLinkFree;
    this.llNation = llNation;
    this.mPlayerView = mPlayerView;
    this.rvChannelNation = rvChannelNation;
    this.rvFeatured = rvFeatured;
    this.rvLink = rvLink;
    this.swipe = swipe;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.tvLogin = tvLogin;
    this.tvMore = tvMore;
    this.tvNation = tvNation;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * Returns the root with its concrete type, so callers can use swipe-refresh methods without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; the parent is still passed
    // so the inflater can build layout params for it.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same bind checks run on the new tree.
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent the reported id is the first
   * missing one. For example, if both ivNation and tvMore are absent, the message names ivNation.
   */
  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Wrapped only after footer is known to be non-null.
      ContentFooterBinding binding_footer = ContentFooterBinding.bind(footer);

      id = R.id.frameLogin;
      CardView frameLogin = ViewBindings.findChildViewById(rootView, id);
      if (frameLogin == null) {
        break missingId;
      }

      id = R.id.framePricing;
      CardView framePricing = ViewBindings.findChildViewById(rootView, id);
      if (framePricing == null) {
        break missingId;
      }

      id = R.id.ivNation;
      ImageView ivNation = ViewBindings.findChildViewById(rootView, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.llLinkFree;
      LinearLayout llLinkFree = ViewBindings.findChildViewById(rootView, id);
      if (llLinkFree == null) {
        break missingId;
      }

      id = R.id.llNation;
      LinearLayout llNation = ViewBindings.findChildViewById(rootView, id);
      if (llNation == null) {
        break missingId;
      }

      id = R.id.mPlayerView;
      StyledPlayerView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.rvChannelNation;
      RecyclerView rvChannelNation = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelNation == null) {
        break missingId;
      }

      id = R.id.rvFeatured;
      RecyclerView rvFeatured = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatured == null) {
        break missingId;
      }

      id = R.id.rvLink;
      RecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of any other type fails here with a
      // ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNation;
      VectorSupportTextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so all fields of the result are non-null.
      return new FragmentLiveBinding((SwipeRefreshLayout) rootView, binding_footer, frameLogin,
          framePricing, ivNation, llLinkFree, llNation, mPlayerView, rvChannelNation, rvFeatured,
          rvLink, swipe, textView2, textView6, tvLogin, tvMore, tvNation, tvUpgrade);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, matching the non-null contract of the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
