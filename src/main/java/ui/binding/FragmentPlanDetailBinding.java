/*
 * Gives typed access to sixteen child views of a plan-detail layout whose root is a LinearLayout.
 * There is no inflate method, so callers create the view tree themselves and pass its root to
 * bind. bind checks sixteen ids in a fixed order and throws on the first missing one; otherwise it
 * passes every view to the private constructor. Several fields use project view classes such as
 * PlanReviewsView, TrackedView and TrackedComposeView, and each lookup is cast straight to that
 * class. getRoot hands back the LinearLayout that bind was given.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import com.jalverex.fever.R;
import com.jalverex.fever.events.plan.ui.view.detail.PlanReviewsView;
import com.jalverex.fever.events.plan.ui.view.detail.UrgencyView;
import com.jalverex.fever.events.plan.ui.view.detail.UserSupportView;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;
import com.jalverex.shared_ui.common.view.TrackedComposeView;
import com.jalverex.shared_ui.common.view.TrackedView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlanDetailBinding implements ViewBinding {

    @NonNull
    public final PlanReviewsView clPlanReviews;

    @NonNull
    public final TrackedComposeView composeAffiliateBannerView;

    @NonNull
    public final TrackedComposeView composeSharePlanBannerView;

    /**
     * Kept as plain View. bind stores the lookup result without a cast, so a view of any class
     * with this id is accepted.
     */
    @NonNull
    public final View composeSharePlanViewDivider;

    /**
     * Filled from the compose_similar_plans id, not from an id matching the field's own name. Code
     * that reads this field gets whatever ComposeView carries compose_similar_plans.
     */
    @NonNull
    public final ComposeView composeFenvoTor;

    @NonNull
    public final View createChatDivider;

    @NonNull
    public final LinearLayoutCompat experimentScrollContainer;

    @NonNull
    public final UrgencyView llUrgencyLayout;

    @NonNull
    public final UserSupportView llUserSupport;

    @NonNull
    public final FrameLayout placesPlanDetailFragmentContainer;

    /**
     * Private root, exposed only through getRoot. It is set from the view passed to bind after a
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TrackedComposeView tcvUserPhotoGallery;

    @NonNull
    public final TrackedView tflAboutTheVenue;

    @NonNull
    public final FeverHtmlTextView tvPlanDetailDescription;

    @NonNull
    public final TrackedView twSimilarPlanSection;

    @NonNull
    public final ComposeView userSelectionComposeContainer;

    @NonNull
    public final FrameLayout userSelectionFragmentContainer;

    /**
     * Only bind calls this, and the argument order must match the parameter order exactly. There
     * are three TrackedComposeViews, two TrackedViews, two ComposeViews, two plain Views and two
     * FrameLayouts, so swapping two of the same type compiles but wires fields to the wrong views.
     */
    private FragmentPlanDetailBinding(@NonNull LinearLayout linearLayout, @NonNull PlanReviewsView planReviewsView, @NonNull TrackedComposeView trackedComposeView, @NonNull TrackedComposeView trackedComposeView2, @NonNull View view, @NonNull ComposeView composeView, @NonNull View view2, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull UrgencyView urgencyView, @NonNull UserSupportView userSupportView, @NonNull FrameLayout frameLayout, @NonNull TrackedComposeView trackedComposeView3, @NonNull TrackedView trackedView, @NonNull FeverHtmlTextView feverHtmlTextView, @NonNull TrackedView trackedView2, @NonNull ComposeView composeView2, @NonNull FrameLayout frameLayout2) {
        this.rootView = linearLayout;
        this.clPlanReviews = planReviewsView;
        this.composeAffiliateBannerView = trackedComposeView;
        this.composeSharePlanBannerView = trackedComposeView2;
        this.composeSharePlanViewDivider = view;
        this.composeFenvoTor = composeView;
        this.createChatDivider = view2;
        this.experimentScrollContainer = linearLayoutCompat;
        this.llUrgencyLayout = urgencyView;
        this.llUserSupport = userSupportView;
        this.placesPlanDetailFragmentContainer = frameLayout;
        this.tcvUserPhotoGallery = trackedComposeView3;
        this.tflAboutTheVenue = trackedView;
        this.tvPlanDetailDescription = feverHtmlTextView;
        this.twSimilarPlanSection = trackedView2;
        this.userSelectionComposeContainer = composeView2;
        this.userSelectionFragmentContainer = frameLayout2;
    }

    @NonNull
    public static FragmentPlanDetailBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the final throw reports the id whose
        // lookup returned null. Lookups search the children of view.
        int i = R.id.cl_plan_reviews;
        PlanReviewsView planReviewsView = (PlanReviewsView) ViewBindings.findChildViewById(view, i);
        if (planReviewsView != null) {
            i = R.id.compose_affiliate_banner_view;
            TrackedComposeView trackedComposeView = (TrackedComposeView) ViewBindings.findChildViewById(view, i);
            if (trackedComposeView != null) {
                i = R.id.compose_share_plan_banner_view;
                TrackedComposeView trackedComposeView2 = (TrackedComposeView) ViewBindings.findChildViewById(view, i);
                if (trackedComposeView2 != null) {
                    i = R.id.compose_share_plan_view_divider;
                    // No cast here, so a divider of any view class passes. Only a null result
                    // stops binding.
                    View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
                    if (viewFindChildViewById != null) {
                        i = R.id.compose_similar_plans;
                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                        if (composeView != null) {
                            i = R.id.createChatDivider;
                            View viewFindChildViewById2 = ViewBindings.findChildViewById(view, i);
                            if (viewFindChildViewById2 != null) {
                                i = R.id.experiment_scroll_container;
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                if (linearLayoutCompat != null) {
                                    i = R.id.llUrgencyLayout;
                                    UrgencyView urgencyView = (UrgencyView) ViewBindings.findChildViewById(view, i);
                                    if (urgencyView != null) {
                                        i = R.id.llUserSupport;
                                        UserSupportView userSupportView = (UserSupportView) ViewBindings.findChildViewById(view, i);
                                        if (userSupportView != null) {
                                            i = R.id.placesPlanDetailFragmentContainer;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (frameLayout != null) {
                                                i = R.id.tcv_user_photo_gallery;
                                                TrackedComposeView trackedComposeView3 = (TrackedComposeView) ViewBindings.findChildViewById(view, i);
                                                if (trackedComposeView3 != null) {
                                                    i = R.id.tfl_about_the_venue;
                                                    TrackedView trackedView = (TrackedView) ViewBindings.findChildViewById(view, i);
                                                    if (trackedView != null) {
                                                        i = R.id.tvPlanDetailDescription;
                                                        FeverHtmlTextView feverHtmlTextView = (FeverHtmlTextView) ViewBindings.findChildViewById(view, i);
                                                        if (feverHtmlTextView != null) {
                                                            i = R.id.tw_similar_plan_section;
                                                            TrackedView trackedView2 = (TrackedView) ViewBindings.findChildViewById(view, i);
                                                            if (trackedView2 != null) {
                                                                i = R.id.userSelectionComposeContainer;
                                                                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, i);
                                                                if (composeView2 != null) {
                                                                    i = R.id.userSelectionFragmentContainer;
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (frameLayout2 != null) {
                                                                        // The root is cast to LinearLayout only here, after
                                                                        // all sixteen children are found. A root of another
                                                                        // class throws ClassCastException even though every
                                                                        // child id is present.
                                                                        return new FragmentPlanDetailBinding((LinearLayout) view, planReviewsView, trackedComposeView, trackedComposeView2, viewFindChildViewById, composeView, viewFindChildViewById2, linearLayoutCompat, urgencyView, userSupportView, frameLayout, trackedComposeView3, trackedView, feverHtmlTextView, trackedView2, composeView2, frameLayout2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first five lookups succeed but createChatDivider is missing, i holds
        // R.id.createChatDivider. The message then names that resource in package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // j5.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout passed to bind; no lookup happens here.
        return this.rootView;
    }
}
