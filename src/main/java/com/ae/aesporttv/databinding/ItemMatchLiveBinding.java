/*
 * Gives typed access to the eleven child views of the item_match_live layout plus its
 * ConstraintLayout root. The inflate overloads build that layout and pass the root to bind. bind
 * finds each child by id, stops at the first one it cannot find, and only after all succeed builds
 * the binding through the private constructor. A returned binding therefore has every field set,
 * and its references stay fixed to the one inflated tree.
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

public final class ItemMatchLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView ivAwayLogo;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivStadium;

  @NonNull
  public final TextView tvAwayName;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvMore;

  /**
   * tvResult and tvTime are both VectorSupportTextView, so those ids must resolve to that class or
   * a subclass; tvTime here differs in type from the TextView of the same name in
   * ItemMatchBinding.
   */
  @NonNull
  public final VectorSupportTextView tvResult;

  @NonNull
  public final VectorSupportTextView tvTime;

  @NonNull
  public final TextView tvTournament;

  /**
   * Reached only from bind once all eleven lookups succeed; adding a view means changing this
   * argument list, the field list and the call in bind together.
   */
  private ItemMatchLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintRoot,
      @NonNull ImageView ivAwayLogo, @NonNull ImageView ivHomeLogo, @NonNull ImageView ivStadium,
      @NonNull TextView tvAwayName, @NonNull TextView tvHomeName, @NonNull TextView tvMore,
      @NonNull VectorSupportTextView tvResult, @NonNull VectorSupportTextView tvTime,
      @NonNull TextView tvTournament) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintRoot = constraintRoot;
    this.ivAwayLogo = ivAwayLogo;
    this.ivHomeLogo = ivHomeLogo;
    this.ivStadium = ivStadium;
    this.tvAwayName = tvAwayName;
    this.tvHomeName = tvHomeName;
    this.tvMore = tvMore;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
    this.tvTournament = tvTournament;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails on addView; with false, parent only supplies
   * layout params during inflation.
   */
  @NonNull
  public static ItemMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout edit that drops one of these ids surfaces as an exception when the binding is
    // created.
    return bind(root);
  }

  /**
   * Works on any view inflated from item_match_live, for example one recycled in a list; the
   * search covers the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ItemMatchLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // Order matters for the report: a layout lacking both tvMore and tvTournament is reported as
      // missing tvMore, the earlier of the two.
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

      id = R.id.ivHomeLogo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.ivStadium;
      ImageView ivStadium = ViewBindings.findChildViewById(rootView, id);
      if (ivStadium == null) {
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

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvResult;
      VectorSupportTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTime;
      VectorSupportTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      TextView tvTournament = ViewBindings.findChildViewById(rootView, id);
      if (tvTournament == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // yields ClassCastException rather than the missing-view error.
      return new ItemMatchLiveBinding((ConstraintLayout) rootView, constraintLayout2, constraintRoot,
          ivAwayLogo, ivHomeLogo, ivStadium, tvAwayName, tvHomeName, tvMore, tvResult, tvTime,
          tvTournament);
    }
    // id holds the last id tried, which is the missing one, and is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
