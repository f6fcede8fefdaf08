/*
 * Binds the profile layout, a SwipeRefreshLayout root with four VectorSupportTextView children.
 * Callers go through inflate, or pass an existing root to bind. bind casts the root first, then
 * resolves the four ids in order, and throws with the resource name of the first one it does not
 * find.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class FragmentProfilesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same instance as rootView, kept as a separately named field.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final VectorSupportTextView tvDate;

  @NonNull
  public final VectorSupportTextView tvEmail;

  @NonNull
  public final VectorSupportTextView tvName;

  @NonNull
  public final VectorSupportTextView tvStatus;

  private FragmentProfilesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipe, @NonNull VectorSupportTextView tvDate,
      @NonNull VectorSupportTextView tvEmail, @NonNull VectorSupportTextView tvName,
      @NonNull VectorSupportTextView tvStatus) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.tvDate = tvDate;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of parent; addView
    // then attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike in the other bind methods, this cast runs before any id is checked, so a root of
      // the wrong type fails with ClassCastException even when a child view is also missing.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tvDate;
      VectorSupportTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      VectorSupportTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      VectorSupportTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If only tvStatus is absent, the first three lookups succeed, id ends as R.id.tvStatus, and
      // the thrown message names that id.
      id = R.id.tvStatus;
      VectorSupportTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentProfilesBinding((SwipeRefreshLayout) rootView, swipe, tvDate, tvEmail,
          tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
