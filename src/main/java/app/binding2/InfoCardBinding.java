/*
 * Gives typed access to the root MaterialCardView of LayoutIds.infoCard, four of its child views,
 * and a nested LogoFrameBinding for one child subtree. inflate builds the tree, optionally
 * attaches it, and calls bind. bind resolves the children in order, hands the nested subtree to
 * LogoFrameBinding.bind, and throws naming the first ID it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.threeds.ViewIds;
import app.threeds.LayoutIds;

public final class InfoCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Wraps the child found under ViewIds.actionButton; its own subviews are reached through this
     * nested binding rather than through fields here.
     */
    @NonNull
    public final LogoFrameBinding infoBinding;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Barrier titleBarrier;

    /**
     * The parameter order differs from the field order, with iconView placed before infoBinding.
     * Callers must follow this signature, not the field list.
     */
    public InfoCardBinding(@NonNull MaterialCardView rootView,
                           @NonNull LinearLayout contentLayout,
                           @NonNull ImageView iconView,
                           @NonNull LogoFrameBinding infoBinding,
                           @NonNull TextView subtitleText,
                           @NonNull Barrier titleBarrier) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.infoBinding = infoBinding;
        this.subtitleText = subtitleText;
        this.titleBarrier = titleBarrier;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the info card root unattached, using parent only for its
        // layout params.
        View root = inflater.inflate(LayoutIds.infoCard, parent, false);
        // This call needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break exits this block past the return, so the throw reports whichever ID was assigned
        // last.
        missingId: {
            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // This child is taken as a plain View because LogoFrameBinding.bind types its
            // contents. Nothing here catches what that call throws, so a failure inside it escapes
            // before titleText and titleBarrier are looked up.
            id = ViewIds.actionButton;
            View infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            LogoFrameBinding infoBinding = LogoFrameBinding.bind(infoView);

            // subtitleText is the child with ID ViewIds.titleText, the ID the card bindings expose
            // as titleText.
            id = ViewIds.titleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.titleBarrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            // Casting requires a MaterialCardView root; any other root type throws
            // ClassCastException.
            return new InfoCardBinding((MaterialCardView) rootView, contentLayout, iconView,
                    infoBinding, subtitleText, titleBarrier);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
