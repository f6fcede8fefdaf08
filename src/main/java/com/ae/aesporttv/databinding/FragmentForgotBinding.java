/*
 * Gives typed access to the fragment_forgot layout: an EditText and two TextViews under a
 * FrameLayout root. Both inflate overloads funnel into bind, which finds the three children and
 * builds the binding through the private constructor.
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

public final class FragmentForgotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as EditText, so bind throws ClassCastException if the view with R.id.edtEmail is of
     * some other class.
     */
    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final TextView tvLogin;

    private FragmentForgotBinding(@NonNull FrameLayout rootView, @NonNull EditText edtEmail,
            @NonNull TextView tvForgot, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.edtEmail = edtEmail;
        this.tvForgot = tvForgot;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the inflated root; attaching to parent is
        // done separately afterwards.
        View root = inflater.inflate(R.layout.fragment_forgot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Checks run in the order edtEmail, tvForgot, tvLogin. If both tvForgot and tvLogin were
        // missing, only R.id.tvForgot would be named in the exception.
        missingId: {
            id = R.id.edtEmail;
            EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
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

            // The layout root must itself be a FrameLayout for this cast to succeed.
            return new FragmentForgotBinding((FrameLayout) rootView, edtEmail, tvForgot, tvLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
