/*
 * Binds the fragment_rate_post_plan layout, whose root is a ConstraintLayout, to nineteen required
 * child views held in public final fields. inflate creates the tree and passes it to bind. bind
 * resolves each id in turn and either builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not find. The post-rating and external-rating
 * groups and their views are bound in one pass, so the layout must contain every one of them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRatePostPlanBinding implements ViewBinding {
    /**
     * Distinct from rlRateImageContainer and ratePostPlanLayout: those are found by id beneath
     * this root, while this is the view bind received.
     */
    private final ConstraintLayout root;

    public final AppCompatButton btNavigateToExternalReview;

    public final AppCompatButton btSend;

    public final View divider;

    /**
     * Bound separately from tilUserOpinion, not obtained through it; both ids must be present.
     */
    public final EditText etUserOpinion;

    public final Group externalRatingGroup;

    public final FrameLayout flProgressContainer;

    public final ImageButton ibCloseButton;

    public final ImageView ivPlanImage;

    public final Group postRatingGroup;

    public final CardView ratePostPlanLayout;

    public final RatingBar rbRating;

    /**
     * Its declared type, ConstraintLayout, is what bind casts to; a different class under this id
     * in the layout throws ClassCastException during binding.
     */
    public final ConstraintLayout rlRateImageContainer;

    public final ScrollView svDescriptionContainer;

    public final TextInputLayout tilUserOpinion;

    public final TextView tvExternalRatingConfirm;

    public final AppCompatTextView tvExternalRatingQuestion;

    public final AppCompatTextView tvPlanDescription;

    public final AppCompatTextView tvPlanTitle;

    public final AppCompatTextView tvTicketInstructions;

    /**
     * Only bind calls this, after all nineteen lookups have returned non-null views.
     */
    private FragmentRatePostPlanBinding(ConstraintLayout root,
            AppCompatButton btNavigateToExternalReview, AppCompatButton btSend, View divider,
            EditText etUserOpinion, Group externalRatingGroup, FrameLayout flProgressContainer,
            ImageButton ibCloseButton, ImageView ivPlanImage, Group postRatingGroup,
            CardView ratePostPlanLayout, RatingBar rbRating,
            ConstraintLayout rlRateImageContainer, ScrollView svDescriptionContainer,
            TextInputLayout tilUserOpinion, TextView tvExternalRatingConfirm,
            AppCompatTextView tvExternalRatingQuestion, AppCompatTextView tvPlanDescription,
            AppCompatTextView tvPlanTitle, AppCompatTextView tvTicketInstructions) {
        this.root = root;
        this.btNavigateToExternalReview = btNavigateToExternalReview;
        this.btSend = btSend;
        this.divider = divider;
        this.etUserOpinion = etUserOpinion;
        this.externalRatingGroup = externalRatingGroup;
        this.flProgressContainer = flProgressContainer;
        this.ibCloseButton = ibCloseButton;
        this.ivPlanImage = ivPlanImage;
        this.postRatingGroup = postRatingGroup;
        this.ratePostPlanLayout = ratePostPlanLayout;
        this.rbRating = rbRating;
        this.rlRateImageContainer = rlRateImageContainer;
        this.svDescriptionContainer = svDescriptionContainer;
        this.tilUserOpinion = tilUserOpinion;
        this.tvExternalRatingConfirm = tvExternalRatingConfirm;
        this.tvExternalRatingQuestion = tvExternalRatingQuestion;
        this.tvPlanDescription = tvPlanDescription;
        this.tvPlanTitle = tvPlanTitle;
        this.tvTicketInstructions = tvTicketInstructions;
    }

    /**
     * Narrows ViewBinding's View return to ConstraintLayout, the actual root type set in bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates against parent so its layout params apply, but leaves attaching to the explicit
     * addView below; with attachToParent false, parent may be null and the returned root is
     * unattached.
     */
    public static FragmentRatePostPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rate_post_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All-or-nothing: either every field refers to a found view or no binding is created at all.
     */
    public static FragmentRatePostPlanBinding bind(View rootView) {
        // Tracks the id being looked up; the error path after the labeled block reads it to say
        // which view was absent.
        int id;
        missingId: {
            id = R.id.btNavigateToExternalReview;
            // The generic result is cast to AppCompatButton here, so a view of another class under
            // this id fails with ClassCastException before the null check.
            AppCompatButton btNavigateToExternalReview = ViewBindings.findChildViewById(rootView, id);
            if (btNavigateToExternalReview == null) {
                break missingId;
            }

            id = R.id.btSend;
            AppCompatButton btSend = ViewBindings.findChildViewById(rootView, id);
            if (btSend == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.etUserOpinion;
            EditText etUserOpinion = ViewBindings.findChildViewById(rootView, id);
            if (etUserOpinion == null) {
                break missingId;
            }

            // Groups are looked up like any other view and count as required, so removing one from
            // the layout breaks binding.
            id = R.id.externalRatingGroup;
            Group externalRatingGroup = ViewBindings.findChildViewById(rootView, id);
            if (externalRatingGroup == null) {
                break missingId;
            }

            id = R.id.flProgressContainer;
            FrameLayout flProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (flProgressContainer == null) {
                break missingId;
            }

            id = R.id.ibCloseButton;
            ImageButton ibCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ibCloseButton == null) {
                break missingId;
            }

            id = R.id.ivPlanImage;
            ImageView ivPlanImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPlanImage == null) {
                break missingId;
            }

            id = R.id.postRatingGroup;
            Group postRatingGroup = ViewBindings.findChildViewById(rootView, id);
            if (postRatingGroup == null) {
                break missingId;
            }

            // Example of the failure path: if ratePostPlanLayout is absent, nine lookups have
            // succeeded, id holds R.id.ratePostPlanLayout, control breaks out, and the exception
            // names that id.
            id = R.id.ratePostPlanLayout;
            CardView ratePostPlanLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratePostPlanLayout == null) {
                break missingId;
            }

            id = R.id.rbRating;
            RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
            if (rbRating == null) {
                break missingId;
            }

            id = R.id.rlRateImageContainer;
            ConstraintLayout rlRateImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlRateImageContainer == null) {
                break missingId;
            }

            id = R.id.svDescriptionContainer;
            ScrollView svDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (svDescriptionContainer == null) {
                break missingId;
            }

            // The result is a Material TextInputLayout, the only widget type in this binding that
            // comes from neither the framework nor AndroidX.
            id = R.id.tilUserOpinion;
            TextInputLayout tilUserOpinion = ViewBindings.findChildViewById(rootView, id);
            if (tilUserOpinion == null) {
                break missingId;
            }

            id = R.id.tvExternalRatingConfirm;
            TextView tvExternalRatingConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvExternalRatingConfirm == null) {
                break missingId;
            }

            id = R.id.tvExternalRatingQuestion;
            AppCompatTextView tvExternalRatingQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvExternalRatingQuestion == null) {
                break missingId;
            }

            id = R.id.tvPlanDescription;
            AppCompatTextView tvPlanDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanDescription == null) {
                break missingId;
            }

            id = R.id.tvPlanTitle;
            AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanTitle == null) {
                break missingId;
            }

            // Final lookup; any absent id among the nineteen has already broken out before here.
            id = R.id.tvTicketInstructions;
            AppCompatTextView tvTicketInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketInstructions == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point, so an absent child is
            // reported in preference to a wrong root type.
            return new FragmentRatePostPlanBinding((ConstraintLayout) rootView,
                    btNavigateToExternalReview, btSend, divider, etUserOpinion, externalRatingGroup, flProgressContainer, ibCloseButton, ivPlanImage, postRatingGroup, ratePostPlanLayout, rbRating, rlRateImageContainer, svDescriptionContainer, tilUserOpinion, tvExternalRatingConfirm, tvExternalRatingQuestion, tvPlanDescription, tvPlanTitle,
                    tvTicketInstructions);
        }
        // Reached only via break; id is still the value set just before the failed lookup, and
        // getResourceName converts it to a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that name, so logs show which layout entry was
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
