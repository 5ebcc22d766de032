/*
 * Binds the profile screen layout to typed fields: two containers with their titles, a header
 * view, six rows of the SectionView type, a version text and a spacer view. inflate builds
 * R.layout.fragment_new_profile and hands its root to bind. bind resolves thirteen children by id,
 * one after another, before constructing the instance. The first id not found stops the search and
 * is reported by its resource name, and the root must be a CoordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalverex.fever.R;
import com.jalverex.fever.home.profile.ui.view.MyProfileHeaderView;
import com.jalverex.fever.util.views.SectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_new_profile.xml}
 */
public final class NewProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Field names differ from layout ids: benefitsContainer is found by llBenefit and
     * personalContainer by llPersonal.
     */
    @NonNull
    public final LinearLayout benefitsContainer;
    @NonNull
    public final LinearLayout personalContainer;
    @NonNull
    public final MyProfileHeaderView profileHeader;
    /**
     * The six SectionView fields map to ids named in the pattern profile…Layout, for example
     * citySection to profileCityLayout. All six must be present or bind fails.
     */
    @NonNull
    public final SectionView citySection;
    @NonNull
    public final SectionView helpSection;
    @NonNull
    public final SectionView loyaltySection;
    @NonNull
    public final SectionView purchasedSection;
    @NonNull
    public final SectionView shareSection;
    @NonNull
    public final SectionView vouchersSection;
    /**
     * benefitsTitle, personalTitle and versionText come from ids tvBenefits, tvPersonal and
     * tvProfileVersion.
     */
    @NonNull
    public final AppCompatTextView benefitsTitle;
    @NonNull
    public final AppCompatTextView personalTitle;
    @NonNull
    public final AppCompatTextView versionText;
    /**
     * spacer is typed as plain View, so any view class with id vSpace satisfies bind.
     */
    @NonNull
    public final View spacer;

    /**
     * Takes every view already resolved. Because the constructor is private and only bind calls
     * it, no binding can be built with a missing view.
     */
    private NewProfileBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull LinearLayout benefitsContainer,
                              @NonNull LinearLayout personalContainer,
                              @NonNull MyProfileHeaderView profileHeader,
                              @NonNull SectionView citySection, @NonNull SectionView helpSection,
                              @NonNull SectionView loyaltySection,
                              @NonNull SectionView purchasedSection,
                              @NonNull SectionView shareSection,
                              @NonNull SectionView vouchersSection,
                              @NonNull AppCompatTextView benefitsTitle,
                              @NonNull AppCompatTextView personalTitle,
                              @NonNull AppCompatTextView versionText, @NonNull View spacer) {
        this.rootView = rootView;
        this.benefitsContainer = benefitsContainer;
        this.personalContainer = personalContainer;
        this.profileHeader = profileHeader;
        this.citySection = citySection;
        this.helpSection = helpSection;
        this.loyaltySection = loyaltySection;
        this.purchasedSection = purchasedSection;
        this.shareSection = shareSection;
        this.vouchersSection = vouchersSection;
        this.benefitsTitle = benefitsTitle;
        this.personalTitle = personalTitle;
        this.versionText = versionText;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static NewProfileBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {

        // Inflated without attaching so that bind receives this layout's own root. attachToParent
        // true then adds the root, and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_new_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static NewProfileBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            // Lookups follow the order of the constructor's parameters. If llBenefit and vSpace
            // were both absent, the error would name llBenefit, since the first break leaves the
            // block.
            id = R.id.llBenefit;
            LinearLayout benefitsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (benefitsContainer == null) {
                break missingId;
            }

            id = R.id.llPersonal;
            LinearLayout personalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (personalContainer == null) {
                break missingId;
            }

            // The header is found by myProfileHeaderView and must be of that custom class, or the
            // cast throws ClassCastException.
            id = R.id.myProfileHeaderView;
            MyProfileHeaderView profileHeader = (MyProfileHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (profileHeader == null) {
                break missingId;
            }

            id = R.id.profileCityLayout;
            SectionView citySection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (citySection == null) {
                break missingId;
            }

            id = R.id.profileHelpLayout;
            SectionView helpSection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (helpSection == null) {
                break missingId;
            }

            id = R.id.profileLoyaltyLayout;
            SectionView loyaltySection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltySection == null) {
                break missingId;
            }

            id = R.id.profilePurchasedLayout;
            SectionView purchasedSection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (purchasedSection == null) {
                break missingId;
            }

            id = R.id.profileShareLayout;
            SectionView shareSection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (shareSection == null) {
                break missingId;
            }

            id = R.id.profileVouchersLayout;
            SectionView vouchersSection = (SectionView) ViewBindings.findChildViewById(rootView, id);
            if (vouchersSection == null) {
                break missingId;
            }

            id = R.id.tvBenefits;
            AppCompatTextView benefitsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (benefitsTitle == null) {
                break missingId;
            }

            id = R.id.tvPersonal;
            AppCompatTextView personalTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personalTitle == null) {
                break missingId;
            }

            id = R.id.tvProfileVersion;
            AppCompatTextView versionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.vSpace;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly. The six SectionView
            // and three AppCompatTextView arguments share types, so a swap would compile but bind
            // the wrong views.
            return new NewProfileBinding((CoordinatorLayout) rootView, benefitsContainer,
                    personalContainer, profileHeader, citySection, helpSection, loyaltySection,
                    purchasedSection, shareSection, vouchersSection, benefitsTitle, personalTitle,
                    versionText, spacer);
        }
        // Reached only through a break. id then names the failed lookup, for example
        // package:id/tvProfileVersion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
