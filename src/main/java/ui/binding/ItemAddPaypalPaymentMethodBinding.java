/*
 * Binds the item_add_paypal_payment_method layout, a ConstraintLayout holding an ImageButton and a
 * ProgressBar; inflate builds it and bind requires both children before creating the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemAddPaypalPaymentMethodBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageButton ivPayPal;

    public final ProgressBar pbPaypalPaymentMethod;

    private ItemAddPaypalPaymentMethodBinding(ConstraintLayout root, ImageButton ivPayPal,
            ProgressBar pbPaypalPaymentMethod) {
        this.root = root;
        this.ivPayPal = ivPayPal;
        this.pbPaypalPaymentMethod = pbPaypalPaymentMethod;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemAddPaypalPaymentMethodBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only shapes layout params; the view is
        // attached by addView only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_add_paypal_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddPaypalPaymentMethodBinding bind(View rootView) {
        // Holds the last id tried, which the throw below reports when a lookup returns null.
        int id;
        missingId: {
            id = R.id.ivPayPal;
            ImageButton ivPayPal = ViewBindings.findChildViewById(rootView, id);
            if (ivPayPal == null) {
                break missingId;
            }

            // Reached only once ivPayPal exists; if the ProgressBar is absent, id points at it and
            // the error names R.id.pbPaypalPaymentMethod's resource.
            id = R.id.pbPaypalPaymentMethod;
            ProgressBar pbPaypalPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (pbPaypalPaymentMethod == null) {
                break missingId;
            }

            return new ItemAddPaypalPaymentMethodBinding((ConstraintLayout) rootView, ivPayPal,
                    pbPaypalPaymentMethod);
        }
        // getResourceName gives the id's full resource name, so the message identifies which of
        // the two children was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
