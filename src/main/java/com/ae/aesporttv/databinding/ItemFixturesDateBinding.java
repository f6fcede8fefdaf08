/*
 * Binds the date cell of the fixtures date strip, which is one text view inside a FrameLayout.
 * Both inflate overloads go through bind. It looks the text view up by id and either returns a
 * binding or throws an exception naming the absent id, so a binding that exists always holds both
 * views. getRoot returns the same FrameLayout that the binding was built from.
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
 * Typed handles to R.layout.item_fixtures_date: a FrameLayout root, whose background marks the
 * selected date, holding the date text.
 */
public final class ItemFixturesDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemFixturesDateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixturesDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixturesDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_fixtures_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixturesDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      id = R.id.tvDate;
      // A null here means no view under rootView carries this id. The error path below then turns
      // the id into its resource name.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemFixturesDateBinding((FrameLayout) rootView, tvDate);
    }
    // The id is still tvDate's at this point, so the message ends with its full resource name,
    // such as package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
