/*
 * Binds the content_footer layout to typed fields inside a ConstraintLayout root: five ImageViews,
 * eight VectorSupportTextViews and one plain View. Both inflate methods end in bind. bind resolves
 * all fourteen children by ID, one after another, and only then builds the holder through the
 * private constructor. Every lookup must succeed, so a layout that lacks any of these IDs cannot
 * be bound, and bind throws, naming the first ID it could not find. The root is reached through
 * getRoot() and has no other field.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class ContentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivClub;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivYoutube;

  /**
   * Each VectorSupportTextView field gets its type from the cast inferred at its lookup in bind.
   * The layout must therefore declare that class, or a subclass, under these IDs, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final VectorSupportTextView tvAboutUs;

  @NonNull
  public final VectorSupportTextView tvAdvertising;

  @NonNull
  public final VectorSupportTextView tvContactUs;

  @NonNull
  public final VectorSupportTextView tvDisclaimer;

  @NonNull
  public final VectorSupportTextView tvFAQ;

  @NonNull
  public final VectorSupportTextView tvInc;

  @NonNull
  public final VectorSupportTextView tvRefundPolicy;

  @NonNull
  public final VectorSupportTextView tvTerms;

  /**
   * Typed only as View, so any view class under view4 is accepted without a cast failure.
   */
  @NonNull
  public final View view4;

  /**
   * Private, and the parameter order must match the call at the end of bind. Swapping two
   * parameters of the same type would still compile but bind the wrong views, for example tvTerms
   * into tvInc.
   */
  private ContentFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView ivClub, @NonNull ImageView ivFacebook, @NonNull ImageView ivTwitter,
      @NonNull ImageView ivYoutube, @NonNull VectorSupportTextView tvAboutUs,
      @NonNull VectorSupportTextView tvAdvertising, @NonNull VectorSupportTextView tvContactUs,
      @NonNull VectorSupportTextView tvDisclaimer, @NonNull VectorSupportTextView tvFAQ,
      @NonNull VectorSupportTextView tvInc, @NonNull VectorSupportTextView tvRefundPolicy,
      @NonNull VectorSupportTextView tvTerms, @NonNull View view4) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivClub = ivClub;
    this.ivFacebook = ivFacebook;
    this.ivTwitter = ivTwitter;
    this.ivYoutube = ivYoutube;
    this.tvAboutUs = tvAboutUs;
    this.tvAdvertising = tvAdvertising;
    this.tvContactUs = tvContactUs;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFAQ = tvFAQ;
    this.tvInc = tvInc;
    this.tvRefundPolicy = tvRefundPolicy;
    this.tvTerms = tvTerms;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters only. Attaching is done separately with
   * addView, so bind always receives the inflated root itself.
   */
  @NonNull
  public static ContentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a null sends control out of the block, id holds
    // the failing ID. With fourteen checks, only the first absence is reported even if several IDs
    // are missing.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivClub;
      ImageView ivClub = ViewBindings.findChildViewById(rootView, id);
      if (ivClub == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      VectorSupportTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvAdvertising;
      VectorSupportTextView tvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertising == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      VectorSupportTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      VectorSupportTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      VectorSupportTextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvInc;
      VectorSupportTextView tvInc = ViewBindings.findChildViewById(rootView, id);
      if (tvInc == null) {
        break missingId;
      }

      id = R.id.tvRefundPolicy;
      VectorSupportTextView tvRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      VectorSupportTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ContentFooterBinding((ConstraintLayout) rootView, imageView3, ivClub, ivFacebook,
          ivTwitter, ivYoutube, tvAboutUs, tvAdvertising, tvContactUs, tvDisclaimer, tvFAQ, tvInc,
          tvRefundPolicy, tvTerms, view4);
    }
    // Example: if tvFAQ and tvTerms are both absent, the break occurs at tvFAQ because it is
    // checked first, and the message names only tvFAQ's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
