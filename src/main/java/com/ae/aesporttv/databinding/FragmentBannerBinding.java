/*
 * Holds typed references to the views of the fragment_banner layout: a LinearLayout root with
 * three ImageViews and six text views, four of them the project's VectorSupportTextView. Both
 * inflate overloads end in bind, which resolves every child once and passes them to the private
 * constructor. The public final fields never change after that. getRoot returns the same
 * LinearLayout that bind received.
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
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class FragmentBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAwayLogo;

    @NonNull
    public final ImageView ivHomeLogo;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final TextView tvAwayName;

    /**
     * Declared as VectorSupportTextView rather than TextView. The generic lookup result is cast to
     * this type where it is assigned in bind, so a view of another class under R.id.tvDate fails
     * with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final VectorSupportTextView tvDate;

    @NonNull
    public final TextView tvHomeName;

    @NonNull
    public final VectorSupportTextView tvLive;

    @NonNull
    public final VectorSupportTextView tvTime;

    @NonNull
    public final VectorSupportTextView tvTournament;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * checked for null.
     */
    private FragmentBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwayLogo,
            @NonNull ImageView ivHomeLogo, @NonNull ImageView ivLive,
            @NonNull TextView tvAwayName, @NonNull VectorSupportTextView tvDate,
            @NonNull TextView tvHomeName, @NonNull VectorSupportTextView tvLive,
            @NonNull VectorSupportTextView tvTime, @NonNull VectorSupportTextView tvTournament) {
        this.rootView = rootView;
        this.ivAwayLogo = ivAwayLogo;
        this.ivHomeLogo = ivHomeLogo;
        this.ivLive = ivLive;
        this.tvAwayName = tvAwayName;
        this.tvDate = tvDate;
        this.tvHomeName = tvHomeName;
        this.tvLive = tvLive;
        this.tvTime = tvTime;
        this.tvTournament = tvTournament;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself. With true
        // it would return the parent, and bind would search the wrong view. The parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_banner, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBannerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks out of this labeled block with id still holding the id that
        // failed. For example, if ivHomeLogo is absent, id equals R.id.ivHomeLogo, and the checks
        // for ivLive through tvTournament never run.
        missingId: {
            id = R.id.ivAwayLogo;
            ImageView ivAwayLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAwayLogo == null) {
                break missingId;
            }

            id = R.id.ivHomeLogo;
            ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogo == null) {
                break missingId;
            }

            id = R.id.ivLive;
            ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
            if (ivLive == null) {
                break missingId;
            }

            id = R.id.tvAwayName;
            TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
            if (tvAwayName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            VectorSupportTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvHomeName;
            TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeName == null) {
                break missingId;
            }

            id = R.id.tvLive;
            VectorSupportTextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tvTime;
            VectorSupportTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTournament;
            VectorSupportTextView tvTournament = ViewBindings.findChildViewById(rootView, id);
            if (tvTournament == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new FragmentBannerBinding((LinearLayout) rootView, ivAwayLogo, ivHomeLogo,
                    ivLive, tvAwayName, tvDate, tvHomeName, tvLive, tvTime, tvTournament);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
