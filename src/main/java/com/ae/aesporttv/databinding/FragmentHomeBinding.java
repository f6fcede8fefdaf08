/*
 * Binds the fragment_home layout, whose SwipeRefreshLayout root contains ConstraintLayout
 * sections, RecyclerViews, a ViewPager, image and text views, and a footer view wrapped in
 * ContentFooterBinding. Either inflate overload inflates the layout detached and hands the root to
 * bind. bind walks the children in declaration order, keeps each found view in a local, and jumps
 * to the error path at the first miss. Only after every lookup succeeds does the private
 * constructor copy the locals into public final fields, so a partly bound instance is never
 * returned. swipe and getRoot both give back the root object.
 */
package com.ae.aesporttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ae.aesporttv.R;
import com.ae.aesporttv.widget.VectorSupportTextView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Like every field here, this is non-null once bind returns, because bind refuses to build the
     * binding with any view missing.
     */
    @NonNull
    public final ConstraintLayout constraintHot;

    @NonNull
    public final ConstraintLayout constraintLive;

    @NonNull
    public final ConstraintLayout constraintMatchOfDay;

    @NonNull
    public final ConstraintLayout constraintTournamentLive;

    @NonNull
    public final ConstraintLayout constraintTournamentMatchOfDay;

    /**
     * Built by ContentFooterBinding.bind from the view with R.id.footer, rather than holding that
     * View itself.
     */
    @NonNull
    public final ContentFooterBinding footer;

    /**
     * imageView14, imageView15 and imageView2 are bound purely by their ids. Each must be an
     * ImageView, or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView ivTournamentLive;

    @NonNull
    public final ImageView ivTournamentMatchOfDay;

    /**
     * The RecyclerViews are only found here; this class sets no adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView rvHot;

    @NonNull
    public final RecyclerView rvLive;

    @NonNull
    public final RecyclerView rvMatchOfToday;

    @NonNull
    public final RecyclerView rvTournament;

    /**
     * The same object as rootView, since bind casts the root for this field instead of searching
     * for it.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView tvTimeZone;

    /**
     * Typed as the project's VectorSupportTextView, so the matching view in the layout must be
     * that class or a subclass of it.
     */
    @NonNull
    public final VectorSupportTextView tvTournamentLive;

    @NonNull
    public final VectorSupportTextView tvTournamentMatchOfDay;

    /**
     * Plain View type, so bind accepts any view class found under R.id.view.
     */
    @NonNull
    public final View view;

    /**
     * The androidx ViewPager class; the view with R.id.viewPagerSlide must be an instance of it
     * for the cast in bind to pass.
     */
    @NonNull
    public final ViewPager viewPagerSlide;

    private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ConstraintLayout constraintHot, @NonNull ConstraintLayout constraintLive,
            @NonNull ConstraintLayout constraintMatchOfDay,
            @NonNull ConstraintLayout constraintTournamentLive,
            @NonNull ConstraintLayout constraintTournamentMatchOfDay,
            @NonNull ContentFooterBinding footer, @NonNull ImageView imageView14,
            @NonNull ImageView imageView15, @NonNull ImageView imageView2,
            @NonNull ImageView ivTournamentLive, @NonNull ImageView ivTournamentMatchOfDay,
            @NonNull RecyclerView rvHot, @NonNull RecyclerView rvLive,
            @NonNull RecyclerView rvMatchOfToday, @NonNull RecyclerView rvTournament,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView7,
            @NonNull TextView tvTimeZone, @NonNull VectorSupportTextView tvTournamentLive,
            @NonNull VectorSupportTextView tvTournamentMatchOfDay, @NonNull View view,
            @NonNull ViewPager viewPagerSlide) {
        this.rootView = rootView;
        this.constraintHot = constraintHot;
        this.constraintLive = constraintLive;
        this.constraintMatchOfDay = constraintMatchOfDay;
        this.constraintTournamentLive = constraintTournamentLive;
        this.constraintTournamentMatchOfDay = constraintTournamentMatchOfDay;
        this.footer = footer;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView2 = imageView2;
        this.ivTournamentLive = ivTournamentLive;
        this.ivTournamentMatchOfDay = ivTournamentMatchOfDay;
        this.rvHot = rvHot;
        this.rvLive = rvLive;
        this.rvMatchOfToday = rvMatchOfToday;
        this.rvTournament = rvTournament;
        this.swipe = swipe;
        this.textView7 = textView7;
        this.tvTimeZone = tvTimeZone;
        this.tvTournamentLive = tvTournamentLive;
        this.tvTournamentMatchOfDay = tvTournamentMatchOfDay;
        this.view = view;
        this.viewPagerSlide = viewPagerSlide;
    }

    /**
     * Returns the SwipeRefreshLayout type rather than View, so callers need no cast; it is the
     * same object as swipe.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root. With true it would return the
        // parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed check jump straight to the error lines after it, with
        // id holding the failing id. For example, a missing rvHot leaves id equal to R.id.rvHot
        // and skips every later lookup from rvLive through viewPagerSlide.
        missingId: {
            id = R.id.constraintHot;
            ConstraintLayout constraintHot = ViewBindings.findChildViewById(rootView, id);
            if (constraintHot == null) {
                break missingId;
            }

            id = R.id.constraintLive;
            ConstraintLayout constraintLive = ViewBindings.findChildViewById(rootView, id);
            if (constraintLive == null) {
                break missingId;
            }

            id = R.id.constraintMatchOfDay;
            ConstraintLayout constraintMatchOfDay = ViewBindings.findChildViewById(rootView, id);
            if (constraintMatchOfDay == null) {
                break missingId;
            }

            id = R.id.constraintTournamentLive;
            ConstraintLayout constraintTournamentLive = ViewBindings.findChildViewById(rootView, id);
            if (constraintTournamentLive == null) {
                break missingId;
            }

            id = R.id.constraintTournamentMatchOfDay;
            ConstraintLayout constraintTournamentMatchOfDay = ViewBindings.findChildViewById(rootView, id);
            if (constraintTournamentMatchOfDay == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The footer is bound in line, before imageView14 is looked up. An exception thrown by
            // ContentFooterBinding.bind propagates out of this method unchanged, without the
            // resource-name message.
            ContentFooterBinding binding_footer = ContentFooterBinding.bind(footer);

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.ivTournamentLive;
            ImageView ivTournamentLive = ViewBindings.findChildViewById(rootView, id);
            if (ivTournamentLive == null) {
                break missingId;
            }

            id = R.id.ivTournamentMatchOfDay;
            ImageView ivTournamentMatchOfDay = ViewBindings.findChildViewById(rootView, id);
            if (ivTournamentMatchOfDay == null) {
                break missingId;
            }

            id = R.id.rvHot;
            RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
            if (rvHot == null) {
                break missingId;
            }

            id = R.id.rvLive;
            RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
            if (rvLive == null) {
                break missingId;
            }

            id = R.id.rvMatchOfToday;
            RecyclerView rvMatchOfToday = ViewBindings.findChildViewById(rootView, id);
            if (rvMatchOfToday == null) {
                break missingId;
            }

            id = R.id.rvTournament;
            RecyclerView rvTournament = ViewBindings.findChildViewById(rootView, id);
            if (rvTournament == null) {
                break missingId;
            }

            // The root is reused as swipe instead of being looked up, so this step sets no id and
            // cannot trigger the missing-view path. The cast fails if the root is not a
            // SwipeRefreshLayout.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tvTimeZone;
            TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZone == null) {
                break missingId;
            }

            id = R.id.tvTournamentLive;
            VectorSupportTextView tvTournamentLive = ViewBindings.findChildViewById(rootView, id);
            if (tvTournamentLive == null) {
                break missingId;
            }

            id = R.id.tvTournamentMatchOfDay;
            VectorSupportTextView tvTournamentMatchOfDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTournamentMatchOfDay == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPagerSlide;
            ViewPager viewPagerSlide = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSlide == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and swipe are the same object.
            // Arguments follow the constructor's parameter order, which matches the field
            // declaration order.
            return new FragmentHomeBinding((SwipeRefreshLayout) rootView, constraintHot,
                    constraintLive, constraintMatchOfDay, constraintTournamentLive,
                    constraintTournamentMatchOfDay, binding_footer, imageView14, imageView15,
                    imageView2, ivTournamentLive, ivTournamentMatchOfDay, rvHot, rvLive,
                    rvMatchOfToday, rvTournament, swipe, textView7, tvTimeZone, tvTournamentLive,
                    tvTournamentMatchOfDay, view, viewPagerSlide);
        }
        // Builds the message from the resource name, for example the full name of R.id.tvTimeZone
        // if that was the first miss. The error then points at the layout entry rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an exception rather than a null field, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
