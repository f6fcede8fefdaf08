/*
 * Binds the item_quality layout, whose LinearLayout root holds a VectorSupportTextView under
 * tvQuality and a plain view under view4. inflate produces the layout and runs bind, which
 * resolves both ids and either builds the binding or throws with the name of the missing one.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class ItemQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must resolve to VectorSupportTextView or a subclass, since bind stores its lookup result in a
   * variable of that type.
   */
  @NonNull
  public final VectorSupportTextView tvQuality;

  @NonNull
  public final View view4;

  private ItemQualityBinding(@NonNull LinearLayout rootView,
      @NonNull VectorSupportTextView tvQuality, @NonNull View view4) {
    this.rootView = rootView;
    this.tvQuality = tvQuality;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent;
    // the root is attached only through the addView below.
    View root = inflater.inflate(R.layout.item_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // With only two lookups, a missing tvQuality is reported first even when view4 is also
      // absent.
      id = R.id.tvQuality;
      VectorSupportTextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ItemQualityBinding((LinearLayout) rootView, tvQuality, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
