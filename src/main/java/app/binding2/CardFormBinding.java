/*
 * Gives typed access to the root MaterialCardView of LayoutIds.cardForm and twenty required
 * children. These are the number, holder, expiry and CVV inputs, each with its error view and
 * container; three icons; a save button and checkbox; and the title text and barrier. inflate
 * creates the tree, optionally attaches it, and calls bind. bind resolves every child under the
 * root in one fixed order and either returns a complete binding or throws NullPointerException
 * naming the first ID not found. Several children are found through IDs shared with the card
 * layouts, so a field's name and the ID it comes from do not always match.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.jalvenex.sdk.views.CheckoutErrorTextView;
import com.jalvenex.sdk.views.CreditCardEditText;
import com.jalvenex.sdk.views.ExpiryEditText;

import app.threeds.ViewIds;
import app.threeds.LayoutIds;

public final class CardFormBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final EditText holderInput;

    @NonNull
    public final CheckoutErrorTextView holderError;

    @NonNull
    public final LinearLayout holderLayout;

    @NonNull
    public final LinearLayout expiryLayout;

    @NonNull
    public final ExpiryEditText expiryInput;

    @NonNull
    public final CheckoutErrorTextView expiryError;

    @NonNull
    public final LinearLayout cvvLayout;

    @NonNull
    public final EditText cvvInput;

    @NonNull
    public final CheckoutErrorTextView cvvError;

    @NonNull
    public final LinearLayout numberLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final CreditCardEditText numberInput;

    @NonNull
    public final CheckoutErrorTextView numberError;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final CheckBox saveCheckBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Barrier titleBarrier;

    /**
     * The argument order matches the lookup order in bind. Many parameters share a type: five
     * LinearLayouts, four CheckoutErrorTextViews, three ImageViews and two declared as EditText. A
     * swap inside any of these groups compiles and quietly binds the wrong view, so keep callers
     * in this exact order.
     */
    public CardFormBinding(@NonNull MaterialCardView rootView,
                           @NonNull ImageView cardIcon,
                           @NonNull EditText holderInput,
                           @NonNull CheckoutErrorTextView holderError,
                           @NonNull LinearLayout holderLayout,
                           @NonNull LinearLayout expiryLayout,
                           @NonNull ExpiryEditText expiryInput,
                           @NonNull CheckoutErrorTextView expiryError,
                           @NonNull LinearLayout cvvLayout,
                           @NonNull EditText cvvInput,
                           @NonNull CheckoutErrorTextView cvvError,
                           @NonNull LinearLayout numberLayout,
                           @NonNull ImageView firstIcon,
                           @NonNull ImageView secondIcon,
                           @NonNull CreditCardEditText numberInput,
                           @NonNull CheckoutErrorTextView numberError,
                           @NonNull LinearLayout saveLayout,
                           @NonNull MaterialButton saveButton,
                           @NonNull CheckBox saveCheckBox,
                           @NonNull TextView titleText,
                           @NonNull Barrier titleBarrier) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.holderInput = holderInput;
        this.holderError = holderError;
        this.holderLayout = holderLayout;
        this.expiryLayout = expiryLayout;
        this.expiryInput = expiryInput;
        this.expiryError = expiryError;
        this.cvvLayout = cvvLayout;
        this.cvvInput = cvvInput;
        this.cvvError = cvvError;
        this.numberLayout = numberLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.numberInput = numberInput;
        this.numberError = numberError;
        this.saveLayout = saveLayout;
        this.saveButton = saveButton;
        this.saveCheckBox = saveCheckBox;
        this.titleText = titleText;
        this.titleBarrier = titleBarrier;
    }

    /**
     * Returns the card itself, typed as MaterialCardView.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root and makes it return the form card
        // itself; parent, when given, only decides the layout params.
        View root = inflater.inflate(LayoutIds.cardForm, parent, false);
        // Attaching requires a non-null parent; a null parent with attachToParent true throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order and stop at the first gap. For example, a root lacking both
        // holderError and cvvInput reports only holderError, and cvvInput is never reached. A
        // break skips the return, so the throw below sees id as set by the failing step.
        missingId: {
            id = ViewIds.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = ViewIds.holderInput;
            EditText holderInput = ViewBindings.findChildViewById(rootView, id);
            if (holderInput == null) {
                break missingId;
            }

            id = ViewIds.holderError;
            CheckoutErrorTextView holderError = ViewBindings.findChildViewById(rootView, id);
            if (holderError == null) {
                break missingId;
            }

            id = ViewIds.holderLayout;
            LinearLayout holderLayout = ViewBindings.findChildViewById(rootView, id);
            if (holderLayout == null) {
                break missingId;
            }

            // expiryLayout is the child with ID ViewIds.contentLayout. CardBinding, CardBinding2
            // and InfoCardBinding use that same ID for their own contentLayout, so renaming it in
            // ViewIds affects all four bindings.
            id = ViewIds.contentLayout;
            LinearLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiryLayout == null) {
                break missingId;
            }

            id = ViewIds.expiryInput;
            ExpiryEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
            if (expiryInput == null) {
                break missingId;
            }

            id = ViewIds.expiryError;
            CheckoutErrorTextView expiryError = ViewBindings.findChildViewById(rootView, id);
            if (expiryError == null) {
                break missingId;
            }

            id = ViewIds.cvvLayout;
            LinearLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
            if (cvvLayout == null) {
                break missingId;
            }

            id = ViewIds.cvvInput;
            EditText cvvInput = ViewBindings.findChildViewById(rootView, id);
            if (cvvInput == null) {
                break missingId;
            }

            id = ViewIds.cvvError;
            CheckoutErrorTextView cvvError = ViewBindings.findChildViewById(rootView, id);
            if (cvvError == null) {
                break missingId;
            }

            id = ViewIds.numberLayout;
            LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout == null) {
                break missingId;
            }

            // firstIcon is found under ViewIds.iconView, the ID the card bindings use for their
            // iconView field.
            id = ViewIds.iconView;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            // secondIcon is found under ViewIds.logoView, the same ID CardBinding and CardBinding2
            // bind as logoView.
            id = ViewIds.logoView;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ViewIds.numberInput;
            CreditCardEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }

            id = ViewIds.numberError;
            CheckoutErrorTextView numberError = ViewBindings.findChildViewById(rootView, id);
            if (numberError == null) {
                break missingId;
            }

            id = ViewIds.saveLayout;
            LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }

            // saveButton is the child with ID ViewIds.actionButton. InfoCardBinding looks up that
            // ID too and treats it as a nested subtree instead of a button.
            id = ViewIds.actionButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // saveCheckBox is found under ViewIds.selectionBox, the ID the two card bindings
            // expose as selectionBox.
            id = ViewIds.selectionBox;
            CheckBox saveCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (saveCheckBox == null) {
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

            // The root must be a MaterialCardView; otherwise this cast throws ClassCastException
            // even though all twenty children were found.
            return new CardFormBinding((MaterialCardView) rootView, cardIcon, holderInput,
                    holderError, holderLayout, expiryLayout, expiryInput, expiryError, cvvLayout,
                    cvvInput, cvvError, numberLayout, firstIcon, secondIcon, numberInput,
                    numberError, saveLayout, saveButton, saveCheckBox, titleText, titleBarrier);
        }
        // Builds the message from the resource name of the failed ID rather than its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
