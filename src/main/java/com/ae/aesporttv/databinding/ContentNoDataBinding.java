/*
 * Binds the content_no_data layout, whose root FrameLayout is the only view it exposes. bind does
 * no ID lookups, so it cannot fail on a missing child; it only checks the root for null and casts
 * it.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ae.aesporttv.R;

public final class ContentNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameNoData;

  /**
   * frameNoData and rootView receive the same root object.
   */
  private ContentNoDataBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameNoData) {
    this.rootView = rootView;
    this.frameNoData = frameNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNoDataBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null, so this check is what turns a null root
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a FrameLayout.
    FrameLayout frameNoData = (FrameLayout) rootView;

    return new ContentNoDataBinding((FrameLayout) rootView, frameNoData);
  }
}
