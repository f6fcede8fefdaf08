/*
 * Binds the link row layout: one title text view in a FrameLayout, handed out as typed final
 * fields. Every instance is created through bind, which rejects a layout missing the text view
 * with an exception naming its id. Once a binding is built, its fields need no null checks.
 * Inflation itself never attaches the view; the optional attach is a plain addView afterwards.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

/**
 * Typed handles to R.layout.item_link: a FrameLayout root holding the link's title text.
 */
public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLinkData;

  private ItemLinkBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLinkData) {
    this.rootView = rootView;
    this.tvLinkData = tvLinkData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      id = R.id.tvLinkData;
      // A null means no view under rootView has this id.
      TextView tvLinkData = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkData == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemLinkBinding((FrameLayout) rootView, tvLinkData);
    }
    // The message ends with the full resource name, for example package:id/tvLinkData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
