/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding a tournament
 * RecyclerView. inflate builds the tree unattached, adds it to a parent only when asked, and then
 * calls bind. bind fails with the list's resource name if the list is not found under the root.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class DialogTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTournament;

  private DialogTournamentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTournament) {
    this.rootView = rootView;
    this.rvTournament = rvTournament;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays unattached and has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTournamentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.rvTournament;
      // Returns null rather than throwing when no view beneath rootView has this ID, which sends
      // control to the error path.
      RecyclerView rvTournament = ViewBindings.findChildViewById(rootView, id);
      if (rvTournament == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DialogTournamentBinding((LinearLayout) rootView, rvTournament);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
