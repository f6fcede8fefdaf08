/*
 * Holds typed handles to the sign-up form: the email, name, password and repeated-password fields,
 * plus the login and sign-up text views. inflate builds the tree detached, adds it to the parent
 * by hand when asked, and ends in bind. bind looks up all six views by id in a fixed order,
 * setting id before each lookup so the exception can name whichever one was absent, and casts the
 * root last. Callers can read the fields instead of searching the tree.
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

/**
 * Holds the views of fragment_sign_up: four input fields and two text buttons. All six are
 * required, so bind either returns every one or throws.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field below is set once by the constructor and never reassigned, and bind guarantees
   * that none is null.
   */
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  /**
   * A second password field. This class does not compare it with edtPassword.
   */
  @NonNull
  public final EditText edtRePassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignUp;

  private FragmentSignUpBinding(@NonNull FrameLayout rootView, @NonNull EditText edtEmail,
      @NonNull EditText edtName, @NonNull EditText edtPassword, @NonNull EditText edtRePassword,
      @NonNull TextView tvLogin, @NonNull TextView tvSignUp) {
    // The constructor is private, so bind is the only way to build a binding and its checks always
    // run first.
    this.rootView = rootView;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtRePassword = edtRePassword;
    this.tvLogin = tvLogin;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so inflate and a direct bind on an existing tree behave the same.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Email is looked up first, so when several views are missing, the error always names the
      // earliest one in this sequence.
      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtRePassword;
      EditText edtRePassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRePassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds is the root cast.
      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other type fails with a ClassCastException
      // instead of the missing-view error.
      return new FragmentSignUpBinding((FrameLayout) rootView, edtEmail, edtName, edtPassword,
          edtRePassword, tvLogin, tvSignUp);
    }
    // Only reached through a break, so id names the first view, in lookup order, that
    // findChildViewById did not find among the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
