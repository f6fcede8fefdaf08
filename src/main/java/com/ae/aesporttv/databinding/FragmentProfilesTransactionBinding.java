/*
 * Binds fragment_profiles_transaction into typed fields: the list, five header TextViews and the
 * SwipeRefreshLayout root, which is exposed twice. inflate produces the tree detached, attaches it
 * by hand only on request, and delegates to bind. bind checks the list first, takes the root as
 * swipe without a lookup, then checks the five header views in declaration order. The first absent
 * view ends the search, and its id goes into the exception. Because swipe is cast from the root, a
 * root of any other type fails with ClassCastException after the list check but before any header
 * check.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

/**
 * Typed references to the views of R.layout.fragment_profiles_transaction: a header row of five
 * TextViews above the transaction list. The root doubles as the swipe field, so getRoot() and
 * swipe are the same view.
 */
public final class FragmentProfilesTransactionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvTransaction;

  /**
   * Same object as rootView, so listeners set here act on the root layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvPayerEmail;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvStartAt;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionId;

  /**
   * Parameters follow the field order, and rootView and swipe receive the same instance from bind.
   */
  private FragmentProfilesTransactionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvTransaction, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvPayerEmail, @NonNull TextView tvProvider, @NonNull TextView tvStartAt,
      @NonNull TextView tvStatus, @NonNull TextView tvTransactionId) {
    this.rootView = rootView;
    this.rvTransaction = rvTransaction;
    this.swipe = swipe;
    this.tvPayerEmail = tvPayerEmail;
    this.tvProvider = tvProvider;
    this.tvStartAt = tvStartAt;
    this.tvStatus = tvStatus;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_profiles_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvTransaction;
      // Checked before the root is cast, so a missing list is reported even when the root has the
      // wrong type.
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      // The root itself serves as swipe. It is cast rather than searched for, because the child
      // lookup never matches the root.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      // From here the five header views are checked in field order, so if tvProvider and tvStatus
      // are both missing, the error names tvProvider.
      id = R.id.tvPayerEmail;
      TextView tvPayerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerEmail == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvStartAt;
      TextView tvStartAt = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAt == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // rootView was already cast to swipe above, so this second cast cannot fail here.
      return new FragmentProfilesTransactionBinding((SwipeRefreshLayout) rootView, rvTransaction,
          swipe, tvPayerEmail, tvProvider, tvStartAt, tvStatus, tvTransactionId);
    }
    // For a missing list the message reads "Missing required view with ID:
    // com.ae.aesporttv:id/rvTransaction".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
