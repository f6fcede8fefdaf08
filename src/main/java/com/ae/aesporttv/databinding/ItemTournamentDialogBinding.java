/*
 * Binds the item_tournament_dialog layout, which has the same two tournament views as
 * ItemTournamentBinding plus a third view under view4, all below a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind looks up the three ids in order and either
 * builds the binding or throws naming the first one it cannot find.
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

public final class ItemTournamentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTournamentLogo;

  @NonNull
  public final TextView tvTournamentName;

  /**
   * Typed as plain View, so any widget with this id passes bind.
   */
  @NonNull
  public final View view4;

  private ItemTournamentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTournamentLogo, @NonNull TextView tvTournamentName,
      @NonNull View view4) {
    this.rootView = rootView;
    this.ivTournamentLogo = ivTournamentLogo;
    this.tvTournamentName = tvTournamentName;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Set attachToParent only with a non-null parent; the root is inflated detached and then added,
   * so it still gets layout params from parent.
   */
  @NonNull
  public static ItemTournamentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tournament_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      id = R.id.ivTournamentLogo;
      ImageView ivTournamentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentLogo == null) {
        break missingId;
      }

      id = R.id.tvTournamentName;
      TextView tvTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentName == null) {
        break missingId;
      }

      // Checked last, yet still required: a layout lacking view4 fails even when both tournament
      // views exist.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ItemTournamentDialogBinding((LinearLayout) rootView, ivTournamentLogo,
          tvTournamentName, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
