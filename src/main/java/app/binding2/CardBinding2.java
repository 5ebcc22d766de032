/*
 * Gives typed access to the root MaterialCardView of LayoutIds.cardCompact and its seven required
 * children. inflate builds that tree, optionally attaches it, and calls bind. bind resolves the
 * children in a fixed order and returns a binding only when all of them are present; otherwise it
 * throws, naming the first ID it could not find. It looks up the same ViewIds as CardBinding
 * except actionLayout, so a root with no actionLayout child binds here but would fail
 * CardBinding.bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.threeds.ViewIds;
import app.threeds.LayoutIds;

public final class CardBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CheckBox selectionBox;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Barrier titleBarrier;

    /**
     * Parameters are positional, not matched by name. iconView and logoView are both ImageView, so
     * passing them in swapped order compiles and silently exchanges the two images.
     */
    public CardBinding2(@NonNull MaterialCardView rootView,
                        @NonNull LinearLayout contentLayout,
                        @NonNull ImageView iconView,
                        @NonNull ImageView logoView,
                        @NonNull MaterialButton actionButton,
                        @NonNull CheckBox selectionBox,
                        @NonNull TextView titleText,
                        @NonNull Barrier titleBarrier) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.logoView = logoView;
        this.actionButton = actionButton;
        this.selectionBox = selectionBox;
        this.titleText = titleText;
        this.titleBarrier = titleBarrier;
    }

    /**
     * Returns the card itself, typed as MaterialCardView rather than View.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding2 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the card root itself; parent, when non-null, only shapes
        // the layout params the root receives.
        View root = inflater.inflate(LayoutIds.cardCompact, parent, false);
        // A true flag with a null parent fails on parent.addView with NullPointerException, so
        // callers that attach must pass a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each break jumps out of this block past the return, leaving id set to the lookup that
        // failed for the throw below to report.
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

            id = ViewIds.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.selectionBox;
            CheckBox selectionBox = ViewBindings.findChildViewById(rootView, id);
            if (selectionBox == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.titleBarrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, or this cast throws ClassCastException after
            // the lookups have already succeeded.
            return new CardBinding2((MaterialCardView) rootView, contentLayout, iconView,
                    logoView, actionButton, selectionBox, titleText, titleBarrier);
        }
        // Converts the numeric ID into its full resource name, so the exception identifies the
        // absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
