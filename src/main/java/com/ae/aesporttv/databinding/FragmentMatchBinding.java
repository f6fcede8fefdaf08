/*
 * Gives typed, non-null access to the views of the match screen layout, whose root is a
 * SwipeRefreshLayout. Callers either inflate the layout through one of the inflate methods, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and wraps the footer child in its own
 * ContentFooterBinding. It stops at the first id it cannot find and throws with that id's resource
 * name. Every field of the result is final, so a binding stays tied to the one view tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Each public field is set once in the private constructor and points into the tree under
 * rootView; an instance cannot be rebound, so a new view tree needs a new call to bind.
 */
public final class FragmentMatchBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also exposed as swipe, because the layout root
   * is itself the SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLive;

  @NonNull
  public final ConstraintLayout constraintTeamAway;

  @NonNull
  public final ConstraintLayout constraintTeamHome;

  /**
   * Holds the binding object built by ContentFooterBinding.bind from the view with id footer,
   * rather than that raw view itself.
   */
  @NonNull
  public final ContentFooterBinding footer;

  @NonNull
  public final CardView frameLogin;

  @NonNull
  public final CardView framePricing;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView ivAwayLogo;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final LinearLayout llLinkFree;

  @NonNull
  public final StyledPlayerView mPlayerView;

  @NonNull
  public final RecyclerView rvAwayUpcoming;

  @NonNull
  public final RecyclerView rvHomeUpcoming;

  @NonNull
  public final RecyclerView rvLink;

  @NonNull
  public final RecyclerView rvLive;

  /**
   * Same instance as rootView, because bind fills both from one cast of the root, so this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final VectorSupportTextView tvAwayFormation;

  @NonNull
  public final VectorSupportTextView tvAwayName;

  @NonNull
  public final VectorSupportTextView tvAwayStadium;

  @NonNull
  public final TextView tvAwayUpcomingMatch;

  @NonNull
  public final TextView tvCountDownLogin;

  @NonNull
  public final TextView tvCountDownUpgrade;

  @NonNull
  public final VectorSupportTextView tvDate;

  @NonNull
  public final VectorSupportTextView tvHomeFormation;

  @NonNull
  public final VectorSupportTextView tvHomeName;

  @NonNull
  public final VectorSupportTextView tvHomeStadium;

  @NonNull
  public final TextView tvHomeUpcomingMatch;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final VectorSupportTextView tvTime;

  @NonNull
  public final VectorSupportTextView tvTitle;

  @NonNull
  public final TextView tvTitleLogin;

  @NonNull
  public final TextView tvTitleUpgrade;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private FragmentMatchBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLive, @NonNull ConstraintLayout constraintTeamAway,
      @NonNull ConstraintLayout constraintTeamHome, @NonNull ContentFooterBinding footer,
      @NonNull CardView frameLogin, @NonNull CardView framePricing, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView ivAwayLogo,
      @NonNull ImageView ivHomeLogo, @NonNull LinearLayout llLinkFree,
      @NonNull StyledPlayerView mPlayerView, @NonNull RecyclerView rvAwayUpcoming,
      @NonNull RecyclerView rvHomeUpcoming, @NonNull RecyclerView rvLink,
      @NonNull RecyclerView rvLive, @NonNull SwipeRefreshLayout swipe,
      @NonNull VectorSupportTextView tvAwayFormation, @NonNull VectorSupportTextView tvAwayName,
      @NonNull VectorSupportTextView tvAwayStadium, @NonNull TextView tvAwayUpcomingMatch,
      @NonNull TextView tvCountDownLogin, @NonNull TextView tvCountDownUpgrade,
      @NonNull VectorSupportTextView tvDate, @NonNull VectorSupportTextView tvHomeFormation,
      @NonNull VectorSupportTextView tvHomeName, @NonNull VectorSupportTextView tvHomeStadium,
      @NonNull TextView tvHomeUpcomingMatch, @NonNull TextView tvLogin,
      @NonNull VectorSupportTextView tvTime, @NonNull VectorSupportTextView tvTitle,
      @NonNull TextView tvTitleLogin, @NonNull TextView tvTitleUpgrade,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.constraintLive = constraintLive;
    this.constraintTeamAway = constraintTeamAway;
    this.constraintTeamHome = constraintTeamHome;
    this.footer = footer;
    this.frameLogin = frameLogin;
    this.framePricing = framePricing;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.ivAwayLogo = ivAwayLogo;
    this.ivHomeLogo = ivHomeLogo;
    this.llLinkFree = llLinkFree;
    this.mPlayerView = mPlayerView;
    this.rvAwayUpcoming = rvAwayUpcoming;
    this.rvHomeUpcoming = rvHomeUpcoming;
    this.rvLink = rvLink;
    this.rvLive = rvLive;
    this.swipe = swipe;
    this.tvAwayFormation = tvAwayFormation;
    this.tvAwayName = tvAwayName;
    this.tvAwayStadium = tvAwayStadium;
    this.tvAwayUpcomingMatch = tvAwayUpcomingMatch;
    this.tvCountDownLogin = tvCountDownLogin;
    this.tvCountDownUpgrade = tvCountDownUpgrade;
    this.tvDate = tvDate;
    this.tvHomeFormation = tvHomeFormation;
    this.tvHomeName = tvHomeName;
    this.tvHomeStadium = tvHomeStadium;
    this.tvHomeUpcomingMatch = tvHomeUpcomingMatch;
    this.tvLogin = tvLogin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleLogin = tvTitleLogin;
    this.tvTitleUpgrade = tvTitleUpgrade;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * Narrows the return type from View to SwipeRefreshLayout through a covariant override of the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and the
   * view is returned detached.
   */
  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which
    // bind needs; parent, when given, still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true, parent is dereferenced
    // here and so must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from fragment_match, whether just created or obtained
   * elsewhere. The root must be a SwipeRefreshLayout, and each id below must resolve to a
   * descendant of the declared type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is rewritten before each lookup, so after a break it still names the view that failed.
    // For example, if imageView15 is absent, the lookups from constraintLive through imageView14
    // succeed, id holds R.id.imageView15, and control jumps past the return to the throw.
    missingId: {
      id = R.id.constraintLive;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      ConstraintLayout constraintLive = ViewBindings.findChildViewById(rootView, id);
      if (constraintLive == null) {
        break missingId;
      }

      id = R.id.constraintTeamAway;
      ConstraintLayout constraintTeamAway = ViewBindings.findChildViewById(rootView, id);
      if (constraintTeamAway == null) {
        break missingId;
      }

      id = R.id.constraintTeamHome;
      ConstraintLayout constraintTeamHome = ViewBindings.findChildViewById(rootView, id);
      if (constraintTeamHome == null) {
        break missingId;
      }

      id = R.id.footer;
      // Taken as a plain View because its typed wrapper is the separate ContentFooterBinding.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Bound right after the null check, so a missing footer view reports id footer, while any
      // exception from ContentFooterBinding.bind propagates out of this method unchanged, without
      // the message built below.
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

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.ivAwayLogo;
      ImageView ivAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayLogo == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.llLinkFree;
      LinearLayout llLinkFree = ViewBindings.findChildViewById(rootView, id);
      if (llLinkFree == null) {
        break missingId;
      }

      id = R.id.mPlayerView;
      StyledPlayerView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.rvAwayUpcoming;
      RecyclerView rvAwayUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvAwayUpcoming == null) {
        break missingId;
      }

      id = R.id.rvHomeUpcoming;
      RecyclerView rvHomeUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeUpcoming == null) {
        break missingId;
      }

      id = R.id.rvLink;
      RecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      // swipe is the root itself, so it is obtained by cast instead of a lookup and can never take
      // the missing-view branch; a root of another type throws ClassCastException here.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tvAwayFormation;
      VectorSupportTextView tvAwayFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayFormation == null) {
        break missingId;
      }

      id = R.id.tvAwayName;
      VectorSupportTextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName == null) {
        break missingId;
      }

      id = R.id.tvAwayStadium;
      VectorSupportTextView tvAwayStadium = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayStadium == null) {
        break missingId;
      }

      id = R.id.tvAwayUpcomingMatch;
      TextView tvAwayUpcomingMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayUpcomingMatch == null) {
        break missingId;
      }

      id = R.id.tvCountDownLogin;
      TextView tvCountDownLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownLogin == null) {
        break missingId;
      }

      id = R.id.tvCountDownUpgrade;
      TextView tvCountDownUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownUpgrade == null) {
        break missingId;
      }

      id = R.id.tvDate;
      VectorSupportTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHomeFormation;
      VectorSupportTextView tvHomeFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFormation == null) {
        break missingId;
      }

      id = R.id.tvHomeName;
      VectorSupportTextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tvHomeStadium;
      VectorSupportTextView tvHomeStadium = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStadium == null) {
        break missingId;
      }

      id = R.id.tvHomeUpcomingMatch;
      TextView tvHomeUpcomingMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUpcomingMatch == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTime;
      VectorSupportTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      VectorSupportTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLogin;
      TextView tvTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      id = R.id.tvTitleUpgrade;
      TextView tvTitleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same instance as swipe.
      return new FragmentMatchBinding((SwipeRefreshLayout) rootView, constraintLive,
          constraintTeamAway, constraintTeamHome, binding_footer, frameLogin, framePricing,
          imageView14, imageView15, imageView16, imageView17, ivAwayLogo, ivHomeLogo, llLinkFree,
          mPlayerView, rvAwayUpcoming, rvHomeUpcoming, rvLink, rvLive, swipe, tvAwayFormation,
          tvAwayName, tvAwayStadium, tvAwayUpcomingMatch, tvCountDownLogin, tvCountDownUpgrade,
          tvDate, tvHomeFormation, tvHomeName, tvHomeStadium, tvHomeUpcomingMatch, tvLogin, tvTime,
          tvTitle, tvTitleLogin, tvTitleUpgrade, tvUpgrade);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example one
    // ending in id/imageView15, so the message names the missing view; an id unknown to the
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, rather than later
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
