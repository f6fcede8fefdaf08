/*
 * Binds the fragment_fixtures layout, rooted in a SwipeRefreshLayout, to typed fields including
 * two RecyclerViews and a nested ContentFooterBinding for the footer view. inflate always finishes
 * in bind. bind resolves each child in declaration order, wraps the footer view in its own
 * binding, and stops at the first child it cannot find. The swipe field and getRoot return the
 * same SwipeRefreshLayout.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class FragmentFixturesBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * A nested binding built from the view with R.id.footer, not that View itself.
     */
    @NonNull
    public final ContentFooterBinding footer;

    @NonNull
    public final ImageView ivTournamentLogo;

    @NonNull
    public final RecyclerView rvDate;

    @NonNull
    public final RecyclerView rvMatch;

    /**
     * Same object as rootView, because bind casts the root for this field rather than looking it
     * up.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final VectorSupportTextView tvTournamentName;

    /**
     * Typed as plain View, so bind accepts any view class found under R.id.view.
     */
    @NonNull
    public final View view;

    private FragmentFixturesBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ContentFooterBinding footer, @NonNull ImageView ivTournamentLogo,
            @NonNull RecyclerView rvDate, @NonNull RecyclerView rvMatch,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView2,
            @NonNull VectorSupportTextView tvTournamentName, @NonNull View view) {
        this.rootView = rootView;
        this.footer = footer;
        this.ivTournamentLogo = ivTournamentLogo;
        this.rvDate = rvDate;
        this.rvMatch = rvMatch;
        this.swipe = swipe;
        this.textView2 = textView2;
        this.tvTournamentName = tvTournamentName;
        this.view = view;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; the parent, if
        // any, only lends layout params.
        View root = inflater.inflate(R.layout.fragment_fixtures, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFixturesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The footer view is handed to ContentFooterBinding.bind before the remaining lookups.
            // If that call throws, the exception leaves this method directly and skips the
            // resource-name message below.
            ContentFooterBinding binding_footer = ContentFooterBinding.bind(footer);

            id = R.id.ivTournamentLogo;
            ImageView ivTournamentLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivTournamentLogo == null) {
                break missingId;
            }

            id = R.id.rvDate;
            RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
            if (rvDate == null) {
                break missingId;
            }

            id = R.id.rvMatch;
            RecyclerView rvMatch = ViewBindings.findChildViewById(rootView, id);
            if (rvMatch == null) {
                break missingId;
            }

            // The root is reused for swipe, so this step sets no id and cannot take the
            // missing-view path. A root that is not a SwipeRefreshLayout throws ClassCastException
            // here.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvTournamentName;
            VectorSupportTextView tvTournamentName = ViewBindings.findChildViewById(rootView, id);
            if (tvTournamentName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and swipe end up as the same
            // object.
            return new FragmentFixturesBinding((SwipeRefreshLayout) rootView, binding_footer,
                    ivTournamentLogo, rvDate, rvMatch, swipe, textView2, tvTournamentName, view);
        }
        // If only rvMatch were absent, id would still be R.id.rvMatch at this point, and the
        // message would carry that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
