/*
 * Binds the item_transaction layout: five TextViews under a LinearLayout root, found by id in bind
 * and stored in final fields. Both inflate overloads end in bind. Construction therefore fails
 * fast with a NullPointerException naming the first missing id, rather than returning a binding
 * with null fields.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPayerEmail,
      @NonNull TextView tvProvider, @NonNull TextView tvStartAt, @NonNull TextView tvStatus,
      @NonNull TextView tvTransactionId) {
    this.rootView = rootView;
    this.tvPayerEmail = tvPayerEmail;
    this.tvProvider = tvProvider;
    this.tvStartAt = tvStartAt;
    this.tvStatus = tvStatus;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true, so a null parent works for detached
   * inflation.
   */
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // Lookups run tvPayerEmail, tvProvider, tvStartAt, tvStatus, tvTransactionId; a layout
      // missing both tvStartAt and tvStatus is reported as missing tvStartAt.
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

      return new ItemTransactionBinding((LinearLayout) rootView, tvPayerEmail, tvProvider, tvStartAt,
          tvStatus, tvTransactionId);
    }
    // Converts the numeric id of the failed lookup into its package-qualified resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
