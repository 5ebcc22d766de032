/*
 * Wraps the referral error dialog's layout so that its close image, title and two buttons are
 * reached as typed fields. inflate builds the view tree and hands its root to bind, which looks up
 * each view by id in a fixed order and returns a binding only when all four are found. getRoot
 * returns the LinearLayout that the dialog uses as its content.
 */
package com.jalverex.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/** Binds fragment_dialog_referral_error.xml: the views the dialog looks up, under a LinearLayout root. */
public final class FragmentDialogReferralErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button btSecondary;

    /**
     * Private, so every instance comes from bind with all four views already found.
     */
    private FragmentDialogReferralErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightImage, @NonNull TextView titleText, @NonNull Button primaryButton, @NonNull Button btSecondary) {
        this.rootView = rootView;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.btSecondary = btSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogReferralErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it, and attaching is
        // done by hand below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_dialog_referral_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view that the layout lacks. */
    @NonNull
    public static FragmentDialogReferralErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to one error path while id still holds
        // the id just searched for. For example, if the title is missing, id holds
        // tvReferralErrorTitle when the block is left, so the message names the title and not the
        // close image found before it.
        missingId: {
            id = R.id.ivReferralErrorClose;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.tvReferralErrorTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.btReferralErrorPrimary;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.btReferralErrorSecondary;
            Button btSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btSecondary == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new FragmentDialogReferralErrorBinding((LinearLayout) rootView, rightImage, titleText, primaryButton, btSecondary);
        }
        // The resource name is the full package:type/entry form of the id, so the message
        // identifies the view without a number lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
