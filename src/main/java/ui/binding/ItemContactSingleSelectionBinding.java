/*
 * Binds one contact row, which has a radio button for single selection and a RelativeLayout root.
 * inflate builds the row from item_contact_single_selection and passes it to bind. bind resolves
 * nine child ids in order and throws naming the first one that is missing. The root is stored
 * twice, as the private rootView returned by getRoot and as the public rootContainer, so both
 * fields refer to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContactSingleSelectionBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivContactImage;

    @NonNull
    public final LinearLayout llContactDetailsContainer;

    @NonNull
    public final LinearLayout llDescriptionContainer;

    @NonNull
    public final RadioButton rbContactSelection;

    /**
     * Not looked up by id. bind fills it with the same cast root that becomes rootView.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvContactName;

    @NonNull
    public final AppCompatTextView tvContactPhone;

    @NonNull
    public final AppCompatTextView tvContactPhoneType;

    @NonNull
    public final AppCompatTextView tvInitials;

    @NonNull
    public final View vDivider;

    /**
     * relativeLayout and relativeLayout2 receive the same object from bind. Four
     * AppCompatTextViews share a type, so their order must match the parameters, because a swap
     * still compiles.
     */
    private ItemContactSingleSelectionBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RadioButton radioButton, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull View view) {
        this.rootView = relativeLayout;
        this.ivContactImage = appCompatImageView;
        this.llContactDetailsContainer = linearLayout;
        this.llDescriptionContainer = linearLayout2;
        this.rbContactSelection = radioButton;
        this.rootContainer = relativeLayout2;
        this.tvContactName = appCompatTextView;
        this.tvContactPhone = appCompatTextView2;
        this.tvContactPhoneType = appCompatTextView3;
        this.tvInitials = appCompatTextView4;
        this.vDivider = view;
    }

    @NonNull
    public static ItemContactSingleSelectionBinding bind(@NonNull View view) {
        // i holds the id of the current lookup, which lets the final throw name the missing view.
        // Lookups search the children of view.
        int i = R.id.ivContactImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.llContactDetailsContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.llDescriptionContainer;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.rbContactSelection;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
                    if (radioButton != null) {
                        // The root is cast here, in the middle of the lookups. A root that is not
                        // a RelativeLayout therefore throws ClassCastException before
                        // tvContactName and the later ids are checked.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        i = R.id.tvContactName;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.tvContactPhone;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvContactPhoneType;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    i = R.id.tvInitials;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView4 != null) {
                                        i = R.id.vDivider;
                                        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
                                        if (viewFindChildViewById != null) {
                                            // relativeLayout is passed twice, once as the root and
                                            // once as rootContainer.
                                            return new ItemContactSingleSelectionBinding(relativeLayout, appCompatImageView, linearLayout, linearLayout2, radioButton, relativeLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, viewFindChildViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the radio button is found but tvContactName is missing, i holds
        // R.id.tvContactName and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemContactSingleSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so a given parent supplies layout parameters only.
        View viewInflate = layoutInflater.inflate(R.layout.item_contact_single_selection, viewGroup, false);
        // Passing z true with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a failed lookup leaves the row already added to the
        // parent.
        return bind(viewInflate);
    }

    @Override // j5.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
