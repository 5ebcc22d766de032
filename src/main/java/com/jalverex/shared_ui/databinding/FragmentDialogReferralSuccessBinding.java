/*
 * Wraps the referral success dialog's layout so that its close image, title and single action
 * button are reached as typed fields. inflate builds the views and passes the root to bind. bind
 * looks up the three ids in order and returns a binding only when each is present.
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

/** Binds fragment_dialog_referral_success.xml: the views the dialog looks up, under a LinearLayout root. */
public final class FragmentDialogReferralSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private FragmentDialogReferralSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightImage, @NonNull TextView titleText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogReferralSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand instead of by inflate, and a null parent with attachToParent
        // set to true throws here.
        View root = inflater.inflate(R.layout.fragment_dialog_referral_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view that the layout lacks. */
    @NonNull
    public static FragmentDialogReferralSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early keeps in id the id whose lookup failed. If only the action
        // button is missing, the close image and title are found and dropped, and the message
        // names btReferralSuccessAction.
        missingId: {
            id = R.id.ivReferralSuccessClose;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.tvReferralSuccessTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.btReferralSuccessAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw.
            return new FragmentDialogReferralSuccessBinding((LinearLayout) rootView, rightImage, titleText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
