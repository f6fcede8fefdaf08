/*
 * Binds the menu layout, whose root is a NestedScrollView, to three typed text views found under
 * it. The inflate methods build the tree and hand it to bind. bind looks up each id in order and
 * throws naming the first one that is absent; otherwise it passes the root and the three views to
 * the private constructor.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final VectorSupportTextView tvLogout;

  @NonNull
  public final VectorSupportTextView tvProfiles;

  @NonNull
  public final VectorSupportTextView tvVersion;

  private FragmentMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull VectorSupportTextView tvLogout, @NonNull VectorSupportTextView tvProfiles,
      @NonNull VectorSupportTextView tvVersion) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.tvProfiles = tvProfiles;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not parent; the view is attached
    // only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with tvLogout present but tvProfiles absent, id holds R.id.tvProfiles at the
    // break, and tvVersion is never searched.
    missingId: {
      id = R.id.tvLogout;
      VectorSupportTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvProfiles;
      VectorSupportTextView tvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvProfiles == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      VectorSupportTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException after all three lookups pass.
      return new FragmentMenuBinding((NestedScrollView) rootView, tvLogout, tvProfiles, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
