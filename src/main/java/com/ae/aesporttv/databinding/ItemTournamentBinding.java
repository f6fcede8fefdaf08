/*
 * Binds the item_tournament layout: a LinearLayout root with an ImageView under ivTournamentLogo
 * and a TextView under tvTournamentName. Both inflate overloads end in bind, which checks the two
 * ids in that order and throws naming the first missing one, so a returned binding has no null
 * fields.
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

public final class ItemTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTournamentLogo;

  @NonNull
  public final TextView tvTournamentName;

  private ItemTournamentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTournamentLogo, @NonNull TextView tvTournamentName) {
    this.rootView = rootView;
    this.ivTournamentLogo = ivTournamentLogo;
    this.tvTournamentName = tvTournamentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Without attachToParent the caller adds getRoot() to a parent itself; with it, parent must not
   * be null.
   */
  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      id = R.id.ivTournamentLogo;
      ImageView ivTournamentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentLogo == null) {
        break missingId;
      }

      // Reached only once the logo was found, so an error naming tvTournamentName means the logo
      // lookup succeeded.
      id = R.id.tvTournamentName;
      TextView tvTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentName == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is given a view whose root is
      // another type.
      return new ItemTournamentBinding((LinearLayout) rootView, ivTournamentLogo,
          tvTournamentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
