/*
 * Binds the add-payment-method layout and exposes its loading spinner image and its list of
 * available payment methods as fields. inflate creates the views from
 * R.layout.fragment_add_payment_method and hands the root to bind. bind resolves both children by
 * id in a fixed order. It fails with a NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_add_payment_method.xml}
 */
public final class AddPaymentMethodBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView loadingSpinner;
    @NonNull
    public final RecyclerView paymentMethodsList;

    private AddPaymentMethodBinding2(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView loadingSpinner,
                                     @NonNull RecyclerView paymentMethodsList) {
        this.rootView = rootView;
        this.loadingSpinner = loadingSpinner;
        this.paymentMethodsList = paymentMethodsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddPaymentMethodBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {

        View root = inflater.inflate(R.layout.fragment_add_payment_method, parent, false);
        // A null parent with attachToParent true throws on addView. With false, the root comes
        // back detached for the caller to place.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static AddPaymentMethodBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            // Lookups run spinner first, then list. If both ids are absent, only
            // ivPurchaseLoadingSpinner is named in the error, because the first break skips the
            // rest of the block.
            id = R.id.ivPurchaseLoadingSpinner;
            ImageView loadingSpinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.rvAvailablePaymentMethods;
            RecyclerView paymentMethodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // after both children were found.
            return new AddPaymentMethodBinding2((ConstraintLayout) rootView, loadingSpinner, paymentMethodsList);
        }
        // getResourceName turns the failing int id into its full name, in the form
        // package:id/rvAvailablePaymentMethods, so the message shows a readable name instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
