/*
 * Gives typed access to the views of the toolbar layout, which has no root of its own and is added
 * straight into a parent the caller supplies. inflate attaches the layout to that parent and then
 * passes the parent itself to bind, so the parent becomes the binding's root. bind looks up
 * twenty-two views by ID in a fixed order. It builds the binding only if every one is found; the
 * first absent view ends the search with an exception naming its resource.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

import java.util.Objects;

/**
 * Holds only references, fixed once construction succeeds, so keeping a binding keeps all
 * twenty-three views reachable.
 */
public final class ContentToolbarBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent, which may also hold views
   * that are not part of the toolbar layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every public field here, never null on a constructed binding, because bind throws before
   * construction when any view is absent.
   */
  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvUnreadCount2;

  @NonNull
  public final TextView tvUnreadCount3;

  @NonNull
  public final TextView tvUnreadCount4;

  @NonNull
  public final TextView tvUnreadCountLeft;

  @NonNull
  public final ImageView viewBackgroundToolbar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDividerToolbarBottom;

  @NonNull
  public final ImageView viewLogoToolbar;

  @NonNull
  public final RelativeLayout viewOptionEnd;

  @NonNull
  public final RelativeLayout viewOptionEnd2;

  @NonNull
  public final RelativeLayout viewOptionEnd3;

  @NonNull
  public final RelativeLayout viewOptionEnd4;

  @NonNull
  public final RelativeLayout viewOptionEnd5;

  @NonNull
  public final RelativeLayout viewOptionLeft;

  @NonNull
  public final VectorSupportTextView viewTextRight;

  /**
   * Found by ID beneath the root like the other fields; it is not the root, since the root is
   * whatever view bind received.
   */
  @NonNull
  public final ConstraintLayout viewToolbar;

  @NonNull
  public final ImageView viewToolbarEnd;

  @NonNull
  public final ImageView viewToolbarEnd2;

  @NonNull
  public final ImageView viewToolbarEnd3;

  @NonNull
  public final ImageView viewToolbarEnd4;

  @NonNull
  public final ImageView viewToolbarStart;

  @NonNull
  public final VectorSupportTextView viewToolbarTitle;

  /**
   * Private, so bind is the only way to get an instance; it just stores each argument in the
   * matching field.
   */
  private ContentToolbarBinding(@NonNull View rootView, @NonNull TextView tvUnreadCount,
      @NonNull TextView tvUnreadCount2, @NonNull TextView tvUnreadCount3,
      @NonNull TextView tvUnreadCount4, @NonNull TextView tvUnreadCountLeft,
      @NonNull ImageView viewBackgroundToolbar, @NonNull View viewDividerToolbarBottom,
      @NonNull ImageView viewLogoToolbar, @NonNull RelativeLayout viewOptionEnd,
      @NonNull RelativeLayout viewOptionEnd2, @NonNull RelativeLayout viewOptionEnd3,
      @NonNull RelativeLayout viewOptionEnd4, @NonNull RelativeLayout viewOptionEnd5,
      @NonNull RelativeLayout viewOptionLeft, @NonNull VectorSupportTextView viewTextRight,
      @NonNull ConstraintLayout viewToolbar, @NonNull ImageView viewToolbarEnd,
      @NonNull ImageView viewToolbarEnd2, @NonNull ImageView viewToolbarEnd3,
      @NonNull ImageView viewToolbarEnd4, @NonNull ImageView viewToolbarStart,
      @NonNull VectorSupportTextView viewToolbarTitle) {
    this.rootView = rootView;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUnreadCount2 = tvUnreadCount2;
    this.tvUnreadCount3 = tvUnreadCount3;
    this.tvUnreadCount4 = tvUnreadCount4;
    this.tvUnreadCountLeft = tvUnreadCountLeft;
    this.viewBackgroundToolbar = viewBackgroundToolbar;
    this.viewDividerToolbarBottom = viewDividerToolbarBottom;
    this.viewLogoToolbar = viewLogoToolbar;
    this.viewOptionEnd = viewOptionEnd;
    this.viewOptionEnd2 = viewOptionEnd2;
    this.viewOptionEnd3 = viewOptionEnd3;
    this.viewOptionEnd4 = viewOptionEnd4;
    this.viewOptionEnd5 = viewOptionEnd5;
    this.viewOptionLeft = viewOptionLeft;
    this.viewTextRight = viewTextRight;
    this.viewToolbar = viewToolbar;
    this.viewToolbarEnd = viewToolbarEnd;
    this.viewToolbarEnd2 = viewToolbarEnd2;
    this.viewToolbarEnd3 = viewToolbarEnd3;
    this.viewToolbarEnd4 = viewToolbarEnd4;
    this.viewToolbarStart = viewToolbarStart;
    this.viewToolbarTitle = viewToolbarTitle;
  }

  /**
   * Returns the exact object passed to bind, typed only as View because that parent may be any
   * ViewGroup.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the inflated views are attached to parent at once, and
   * parent then serves as the root.
   */
  @NonNull
  public static ContentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before anything is inflated, so a null
    // argument changes no view tree.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the result to parent, so the layout's children end up
    // directly inside it.
    inflater.inflate(R.layout.content_toolbar, parent);
    // Binding the parent makes it the root; the lookups in bind then search among its children for
    // the toolbar's IDs.
    return bind(parent);
  }

  /**
   * Can also be called on any view that already holds these IDs, not only one from inflate;
   * lookups run in declaration order and only a full set yields an instance.
   */
  @NonNull
  public static ContentToolbarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_unread_count;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null instead of throwing when nothing matches.
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_unread_count2;
      TextView tvUnreadCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount2 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count3;
      TextView tvUnreadCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount3 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count4;
      TextView tvUnreadCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount4 == null) {
        break missingId;
      }

      // Example: if the four unread-count views above were found but this lookup returns null, id
      // still equals R.id.tv_unread_count_left at the break, so the error names that resource and
      // no later view is checked.
      id = R.id.tv_unread_count_left;
      TextView tvUnreadCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountLeft == null) {
        break missingId;
      }

      id = R.id.view_background_toolbar;
      ImageView viewBackgroundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundToolbar == null) {
        break missingId;
      }

      id = R.id.view_divider_toolbar_bottom;
      View viewDividerToolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerToolbarBottom == null) {
        break missingId;
      }

      id = R.id.view_logo_toolbar;
      ImageView viewLogoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoToolbar == null) {
        break missingId;
      }

      id = R.id.view_option_end;
      RelativeLayout viewOptionEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionEnd == null) {
        break missingId;
      }

      id = R.id.view_option_end2;
      RelativeLayout viewOptionEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionEnd2 == null) {
        break missingId;
      }

      id = R.id.view_option_end3;
      RelativeLayout viewOptionEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionEnd3 == null) {
        break missingId;
      }

      id = R.id.view_option_end4;
      RelativeLayout viewOptionEnd4 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionEnd4 == null) {
        break missingId;
      }

      id = R.id.view_option_end5;
      RelativeLayout viewOptionEnd5 = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionEnd5 == null) {
        break missingId;
      }

      id = R.id.view_option_left;
      RelativeLayout viewOptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionLeft == null) {
        break missingId;
      }

      id = R.id.view_text_right;
      VectorSupportTextView viewTextRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTextRight == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      ConstraintLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.view_toolbar_end;
      ImageView viewToolbarEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarEnd == null) {
        break missingId;
      }

      id = R.id.view_toolbar_end2;
      ImageView viewToolbarEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarEnd2 == null) {
        break missingId;
      }

      id = R.id.view_toolbar_end3;
      ImageView viewToolbarEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarEnd3 == null) {
        break missingId;
      }

      id = R.id.view_toolbar_end4;
      ImageView viewToolbarEnd4 = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarEnd4 == null) {
        break missingId;
      }

      id = R.id.view_toolbar_start;
      ImageView viewToolbarStart = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarStart == null) {
        break missingId;
      }

      id = R.id.view_toolbar_title;
      VectorSupportTextView viewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded, so no argument here is null.
      return new ContentToolbarBinding(rootView, tvUnreadCount, tvUnreadCount2, tvUnreadCount3,
          tvUnreadCount4, tvUnreadCountLeft, viewBackgroundToolbar, viewDividerToolbarBottom,
          viewLogoToolbar, viewOptionEnd, viewOptionEnd2, viewOptionEnd3, viewOptionEnd4,
          viewOptionEnd5, viewOptionLeft, viewTextRight, viewToolbar, viewToolbarEnd,
          viewToolbarEnd2, viewToolbarEnd3, viewToolbarEnd4, viewToolbarStart, viewToolbarTitle);
    }
    // Converts the failing numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
