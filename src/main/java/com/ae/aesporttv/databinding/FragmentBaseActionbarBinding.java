/*
 * Binds the fragment_base_actionbar layout, whose FrameLayout root holds an AppBarLayout, the
 * project's AppToolbar and an inner FrameLayout found as content. inflate always delegates to
 * bind. bind looks up those three children and passes them, together with the root, to the private
 * constructor.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.AppToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBaseActionbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout content;

    /**
     * Refers to the same FrameLayout object as rootView. bind fills it from the root itself rather
     * than from a lookup by id.
     */
    @NonNull
    public final FrameLayout frameMainContent;

    @NonNull
    public final AppToolbar toolbar;

    private FragmentBaseActionbarBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout content,
            @NonNull FrameLayout frameMainContent, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.content = content;
        this.frameMainContent = frameMainContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching, if asked for, happens on the next lines. This way bind is
        // handed the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_base_actionbar, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseActionbarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // No lookup happens for frameMainContent, so id keeps R.id.content until the toolbar
            // step, and no missing-view message can name this field. A root that is not a
            // FrameLayout throws ClassCastException at this cast.
            FrameLayout frameMainContent = (FrameLayout) rootView;

            id = R.id.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, so rootView and frameMainContent hold
            // one and the same object.
            return new FragmentBaseActionbarBinding((FrameLayout) rootView, appBar, content,
                    frameMainContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
