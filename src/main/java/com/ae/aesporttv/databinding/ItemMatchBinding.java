/*
 * Holds typed references to the views of the item_match layout so callers avoid repeated id
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * fifteen child views by id and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. bind can also be called directly on a view that was already inflated from this
 * layout. Fields are final and set once, so a binding stays tied to the one view tree it was built
 * from, and bind throws rather than return a partly filled binding.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class ItemMatchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout rather than a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView ivAwayLogo;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAwayName;

  @NonNull
  public final TextView tvHomeName;

  /**
   * The view found under tvLive must be a VectorSupportTextView or a subclass, or storing the
   * lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final VectorSupportTextView tvLive;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTournament;

  /**
   * Declared as a plain View, so any widget type with this id satisfies bind.
   */
  @NonNull
  public final View view4;

  private ItemMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintRoot,
      @NonNull ImageView ivAwayLogo, @NonNull ImageView ivFavorite, @NonNull ImageView ivHomeLogo,
      @NonNull ImageView ivLive, @NonNull ImageView ivMore, @NonNull ImageView ivShadow,
      @NonNull TextView textView, @NonNull TextView tvAwayName, @NonNull TextView tvHomeName,
      @NonNull VectorSupportTextView tvLive, @NonNull TextView tvTime,
      @NonNull TextView tvTournament, @NonNull View view4) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintRoot = constraintRoot;
    this.ivAwayLogo = ivAwayLogo;
    this.ivFavorite = ivFavorite;
    this.ivHomeLogo = ivHomeLogo;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.ivShadow = ivShadow;
    this.textView = textView;
    this.tvAwayName = tvAwayName;
    this.tvHomeName = tvHomeName;
    this.tvLive = tvLive;
    this.tvTime = tvTime;
    this.tvTournament = tvTournament;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit parent
    // while still returning the item root, not parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout that lacks any expected id fail here rather
    // than later.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ItemMatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // Lookups stop at the first miss: if ivFavorite is absent, constraintLayout2 through
      // ivAwayLogo are found and then discarded, and the error names ivFavorite even when later
      // views are missing too.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.ivAwayLogo;
      ImageView ivAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayLogo == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivHomeLogo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAwayName;
      TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName == null) {
        break missingId;
      }

      id = R.id.tvHomeName;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tvLive;
      VectorSupportTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      TextView tvTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvTournament == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new ItemMatchBinding((ConstraintLayout) rootView, constraintLayout2, constraintRoot,
          ivAwayLogo, ivFavorite, ivHomeLogo, ivLive, ivMore, ivShadow, textView, tvAwayName,
          tvHomeName, tvLive, tvTime, tvTournament, view4);
    }
    // id still holds the id whose lookup failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
