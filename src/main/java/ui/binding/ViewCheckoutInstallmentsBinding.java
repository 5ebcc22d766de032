/*
 * Binds the checkout installments views (a checkbox, a constraint Group, a chevron image, a list
 * and five text views) to typed fields. Unlike the other inflate methods in these bindings, which
 * return a new root, inflate here adds the layout's content straight into the parent and then
 * binds the parent itself. The parent therefore becomes the value getRoot returns. bind stops at
 * the first missing id and throws naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCheckoutInstallmentsBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox cbPayWithInstallments;

    @NonNull
    public final Group groupInstallmentsInfo;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final RecyclerView rvInstallments;

    /**
     * Holds whatever view bind received, which is the parent group when inflate is used.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvInstallmentSelected;

    @NonNull
    public final TextView tvLabelPayWithInstallments;

    @NonNull
    public final TextView tvNoCashback;

    @NonNull
    public final AppCompatTextView tvTermsAndConditions;

    /**
     * Only bind calls this. Four TextViews share a type, so they must be passed in parameter
     * order, because a swap still compiles.
     */
    private ViewCheckoutInstallmentsBinding(@NonNull View view, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull Group group, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.cbPayWithInstallments = appCompatCheckBox;
        this.groupInstallmentsInfo = group;
        this.ivChevron = imageView;
        this.rvInstallments = recyclerView;
        this.tvFee = textView;
        this.tvInstallmentSelected = textView2;
        this.tvLabelPayWithInstallments = textView3;
        this.tvNoCashback = textView4;
        this.tvTermsAndConditions = appCompatTextView;
    }

    @NonNull
    public static ViewCheckoutInstallmentsBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the final throw names the one that returned null.
        // Lookups search the children of view.
        int i = R.id.cbPayWithInstallments;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
        if (appCompatCheckBox != null) {
            i = R.id.groupInstallmentsInfo;
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = R.id.ivChevron;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.rvInstallments;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.tvFee;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tvInstallmentSelected;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.tvLabelPayWithInstallments;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.tvNoCashback;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.tvTermsAndConditions;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView != null) {
                                            // view is stored uncast as the root.
                                            return new ViewCheckoutInstallmentsBinding(view, appCompatCheckBox, group, imageView, recyclerView, textView, textView2, textView3, textView4, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the checkbox and Group are found but ivChevron is not, i holds
        // R.id.ivChevron and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewCheckoutInstallmentsBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The annotation does not stop a null at run time. This check throws NullPointerException
        // with the message parent before any inflation.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this inflate overload attaches the inflated content to it, and
        // the returned view is not kept.
        layoutInflater.inflate(R.layout.view_checkout_installments, viewGroup);
        // bind receives the parent, not the inflated content. Lookups therefore search the
        // parent's children, and the parent becomes rootView.
        return bind(viewGroup);
    }

    @Override // j5.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
