/*
 * Ties the card layout's root MaterialCardView and eight required children to typed final fields,
 * so callers reach them without their own lookups. inflate builds the view tree from
 * LayoutIds.card, optionally adds it to a parent, and hands the root to bind. bind resolves each
 * child under that root in a fixed order and either returns a fully populated binding or throws on
 * the first absent child. An instance only holds references to views already in the tree and does
 * no work after construction, so each field is set once and is never null.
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

public final class CardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final LinearLayout actionLayout;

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
     * Arguments are matched by position and their order differs from the field declarations. The
     * two LinearLayouts and the two ImageViews share types, so swapping actionLayout with
     * contentLayout, or iconView with logoView, still compiles but binds the wrong views.
     */
    public CardBinding(@NonNull MaterialCardView rootView,
                       @NonNull LinearLayout actionLayout,
                       @NonNull LinearLayout contentLayout,
                       @NonNull ImageView iconView,
                       @NonNull ImageView logoView,
                       @NonNull MaterialButton actionButton,
                       @NonNull CheckBox selectionBox,
                       @NonNull TextView titleText,
                       @NonNull Barrier titleBarrier) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.logoView = logoView;
        this.actionButton = actionButton;
        this.selectionBox = selectionBox;
        this.titleText = titleText;
        this.titleBarrier = titleBarrier;
    }

    /**
     * Returns the card itself, typed narrower than View so callers can use card APIs without a
     * cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the new card root rather than parent; a non-null
        // parent here only supplies the layout params the root is created with.
        View root = inflater.inflate(LayoutIds.card, parent, false);
        // Attaching needs a non-null parent: with attachToParent true and parent null, the addView
        // call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this labelled block and skips the return, so control lands on the throw
        // with id still holding the ID that was just looked up and not found.
        missingId: {
            id = ViewIds.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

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

            // The cast requires the root to be a MaterialCardView; any other root type throws
            // ClassCastException here, even after all eight children were found.
            return new CardBinding((MaterialCardView) rootView, actionLayout, contentLayout,
                    iconView, logoView, actionButton, selectionBox, titleText, titleBarrier);
        }
        // getResourceName turns the integer ID into its package:type/name form, so the message
        // names the view rather than printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
