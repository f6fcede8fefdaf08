/*
 * Binds the layout_broadcast layout, looking up an ImageView under iv_vid_thumb and a TextView
 * under txt_vid_thumb below a LinearLayout root. inflate creates the layout and calls bind, which
 * throws naming the first missing id, so a returned binding always holds both views.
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

public final class LayoutBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVidThumb;

  @NonNull
  public final TextView txtVidThumb;

  private LayoutBroadcastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVidThumb,
      @NonNull TextView txtVidThumb) {
    this.rootView = rootView;
    this.ivVidThumb = ivVidThumb;
    this.txtVidThumb = txtVidThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets layout params from parent, then added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBroadcastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message below.
    int id;
    missingId: {
      // Field names are camelCase forms of these snake_case ids, and renaming the id in the layout
      // means changing this R.id reference too.
      id = R.id.iv_vid_thumb;
      ImageView ivVidThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVidThumb == null) {
        break missingId;
      }

      id = R.id.txt_vid_thumb;
      TextView txtVidThumb = ViewBindings.findChildViewById(rootView, id);
      if (txtVidThumb == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException instead of the missing-view error.
      return new LayoutBroadcastBinding((LinearLayout) rootView, ivVidThumb, txtVidThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
