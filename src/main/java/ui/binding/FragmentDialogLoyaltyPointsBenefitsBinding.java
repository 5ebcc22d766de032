/*
 * Binds the fragment_dialog_loyalty_points_benefits layout to typed fields: inflate builds the
 * view tree from the layout resource and always finishes through bind, which looks up twenty-five
 * required descendants by id in a fixed order. If every lookup succeeds, the constructor stores
 * them alongside the ConstraintLayout root. The first absent id instead aborts binding with a
 * NullPointerException naming that id's resource. Afterwards callers use the public final fields
 * and getRoot directly, with no further searching, so each field keeps pointing at the view object
 * found at bind time.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentDialogLoyaltyPointsBenefitsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final Barrier barrierBurning;

    public final Barrier barrierEarning;

    public final Barrier barrierTitle;

    /**
     * Declared as plain View, so any view class with this id binds without a cast failure; the
     * same holds for dividerTitle and vSlide.
     */
    public final View dividerBenefits;

    public final View dividerTitle;

    /**
     * Groups and Barriers are ConstraintLayout helpers rather than drawn content, yet bind treats
     * them as required just like the widgets.
     */
    public final Group groupBenefits;

    public final Group groupBurning;

    public final Group groupContent;

    public final Group groupEarning;

    public final Group groupTitle;

    public final AppCompatImageButton ibCloseButton;

    public final AppCompatImageView ivInfo;

    public final ProgressBar pbLoading;

    public final RelativeLayout rlApplyPointsSteps;

    public final AppCompatTextView tvBenefits;

    public final AppCompatTextView tvBurning;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvEarning;

    public final AppCompatTextView tvEarningPoints;

    public final AppCompatTextView tvOriginalPrice;

    public final AppCompatTextView tvPriceAfterDiscount;

    public final AppCompatTextView tvStepsDescription;

    public final AppCompatTextView tvStepsTitle;

    public final AppCompatTextView tvTitle;

    public final View vSlide;

    /**
     * Private, so instances come only from bind; every argument has already been checked non-null
     * there, and root is the same object as the view passed to bind.
     */
    private FragmentDialogLoyaltyPointsBenefitsBinding(ConstraintLayout root,
            Barrier barrierBurning, Barrier barrierEarning, Barrier barrierTitle,
            View dividerBenefits, View dividerTitle, Group groupBenefits, Group groupBurning,
            Group groupContent, Group groupEarning, Group groupTitle,
            AppCompatImageButton ibCloseButton, AppCompatImageView ivInfo, ProgressBar pbLoading,
            RelativeLayout rlApplyPointsSteps, AppCompatTextView tvBenefits,
            AppCompatTextView tvBurning, AppCompatTextView tvDescription,
            AppCompatTextView tvEarning, AppCompatTextView tvEarningPoints,
            AppCompatTextView tvOriginalPrice, AppCompatTextView tvPriceAfterDiscount,
            AppCompatTextView tvStepsDescription, AppCompatTextView tvStepsTitle,
            AppCompatTextView tvTitle, View vSlide) {
        this.root = root;
        this.barrierBurning = barrierBurning;
        this.barrierEarning = barrierEarning;
        this.barrierTitle = barrierTitle;
        this.dividerBenefits = dividerBenefits;
        this.dividerTitle = dividerTitle;
        this.groupBenefits = groupBenefits;
        this.groupBurning = groupBurning;
        this.groupContent = groupContent;
        this.groupEarning = groupEarning;
        this.groupTitle = groupTitle;
        this.ibCloseButton = ibCloseButton;
        this.ivInfo = ivInfo;
        this.pbLoading = pbLoading;
        this.rlApplyPointsSteps = rlApplyPointsSteps;
        this.tvBenefits = tvBenefits;
        this.tvBurning = tvBurning;
        this.tvDescription = tvDescription;
        this.tvEarning = tvEarning;
        this.tvEarningPoints = tvEarningPoints;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPriceAfterDiscount = tvPriceAfterDiscount;
        this.tvStepsDescription = tvStepsDescription;
        this.tvStepsTitle = tvStepsTitle;
        this.tvTitle = tvTitle;
        this.vSlide = vSlide;
    }

    /**
     * Covariant return lets callers use ConstraintLayout methods on the root without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No overload without a parent exists here, so callers pass one explicitly; it may be null
     * when attachToParent is false.
     */
    public static FragmentDialogLoyaltyPointsBenefitsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, so parent only contributes layout
        // params during inflation; the addView call below performs the attach and requires parent
        // to be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_dialog_loyalty_points_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns only a fully populated binding or throws; a layout variant lacking any of these ids
     * cannot be bound by this method.
     */
    public static FragmentDialogLoyaltyPointsBenefitsBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it holds exactly the id whose lookup
        // returned null.
        int id;
        // Labeled block used as a single exit for failures: any break skips the return and lands
        // on the error path below.
        missingId: {
            id = R.id.barrierBurning;
            // findChildViewById is generic, so the cast to Barrier happens at this assignment; a
            // view of another class with this id throws ClassCastException rather than reaching
            // the null check.
            Barrier barrierBurning = ViewBindings.findChildViewById(rootView, id);
            if (barrierBurning == null) {
                break missingId;
            }

            id = R.id.barrierEarning;
            Barrier barrierEarning = ViewBindings.findChildViewById(rootView, id);
            if (barrierEarning == null) {
                break missingId;
            }

            id = R.id.barrierTitle;
            Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
            if (barrierTitle == null) {
                break missingId;
            }

            // Lookups run in field-declaration order; if several ids are absent, only the first
            // one in this sequence is reported.
            id = R.id.dividerBenefits;
            View dividerBenefits = ViewBindings.findChildViewById(rootView, id);
            if (dividerBenefits == null) {
                break missingId;
            }

            id = R.id.dividerTitle;
            View dividerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerTitle == null) {
                break missingId;
            }

            id = R.id.groupBenefits;
            Group groupBenefits = ViewBindings.findChildViewById(rootView, id);
            if (groupBenefits == null) {
                break missingId;
            }

            id = R.id.groupBurning;
            Group groupBurning = ViewBindings.findChildViewById(rootView, id);
            if (groupBurning == null) {
                break missingId;
            }

            id = R.id.groupContent;
            Group groupContent = ViewBindings.findChildViewById(rootView, id);
            if (groupContent == null) {
                break missingId;
            }

            id = R.id.groupEarning;
            Group groupEarning = ViewBindings.findChildViewById(rootView, id);
            if (groupEarning == null) {
                break missingId;
            }

            id = R.id.groupTitle;
            Group groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.ibCloseButton;
            AppCompatImageButton ibCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ibCloseButton == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // For example, if rlApplyPointsSteps were absent from the layout, the thirteen earlier
            // lookups succeed, id is left at R.id.rlApplyPointsSteps, and the exception names that
            // resource.
            id = R.id.rlApplyPointsSteps;
            RelativeLayout rlApplyPointsSteps = ViewBindings.findChildViewById(rootView, id);
            if (rlApplyPointsSteps == null) {
                break missingId;
            }

            id = R.id.tvBenefits;
            AppCompatTextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefits == null) {
                break missingId;
            }

            id = R.id.tvBurning;
            AppCompatTextView tvBurning = ViewBindings.findChildViewById(rootView, id);
            if (tvBurning == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvEarning;
            AppCompatTextView tvEarning = ViewBindings.findChildViewById(rootView, id);
            if (tvEarning == null) {
                break missingId;
            }

            id = R.id.tvEarningPoints;
            AppCompatTextView tvEarningPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvEarningPoints == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceAfterDiscount;
            AppCompatTextView tvPriceAfterDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceAfterDiscount == null) {
                break missingId;
            }

            id = R.id.tvStepsDescription;
            AppCompatTextView tvStepsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsDescription == null) {
                break missingId;
            }

            id = R.id.tvStepsTitle;
            AppCompatTextView tvStepsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepsTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the statement after it means all twenty-five children were
            // found.
            id = R.id.vSlide;
            View vSlide = ViewBindings.findChildViewById(rootView, id);
            if (vSlide == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a missing child is
            // reported before a root of the wrong type would throw ClassCastException.
            return new FragmentDialogLoyaltyPointsBenefitsBinding((ConstraintLayout) rootView, barrierBurning, barrierEarning, barrierTitle, dividerBenefits, dividerTitle, groupBenefits, groupBurning, groupContent, groupEarning, groupTitle, ibCloseButton, ivInfo, pbLoading, rlApplyPointsSteps, tvBenefits, tvBurning, tvDescription, tvEarning, tvEarningPoints, tvOriginalPrice, tvPriceAfterDiscount, tvStepsDescription, tvStepsTitle, tvTitle, vSlide);
        }
        // getResourceName turns the numeric id into its resource name for the message, using the
        // root's Resources, so rootView must still be non-null here.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so bind never yields a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
