/*
 * Wraps the login layout in an object holding typed, non-null references to its two sign-in
 * containers, its email and password fields and three text views. inflate builds the tree from the
 * fragment_login layout and passes its root to bind. bind checks each id in field order and either
 * returns a complete binding or throws naming the first missing view. The root itself must be a
 * FrameLayout.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnLoginFacebook;

  @NonNull
  public final FrameLayout btnLoginGoogle;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private so that only bind creates instances, after all its null checks pass.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnLoginFacebook, @NonNull FrameLayout btnLoginGoogle,
      @NonNull EditText edtEmail, @NonNull EditText edtPassword, @NonNull TextView tvForgot,
      @NonNull TextView tvLogin, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, from btnLoginFacebook to tvSignUp. If, say, edtPassword and
   * tvSignUp are both absent, the message names edtPassword.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.btnLoginFacebook;
      FrameLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btnLoginGoogle;
      FrameLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with a ClassCastException, after all its children were found.
      return new FragmentLoginBinding((FrameLayout) rootView, btnLoginFacebook, btnLoginGoogle,
          edtEmail, edtPassword, tvForgot, tvLogin, tvSignUp);
    }
    // id still holds the value assigned just before the break, and getResourceName expands it into
    // the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
