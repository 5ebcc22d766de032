/*
 * Wraps an existing LinearLayout view containing the tvSimplifiedBillLabel text. There is no
 * inflate, so bind receives a view built elsewhere, uses it as both root and content, and requires
 * the label below it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class SimplifiedBillLabelBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final LinearLayout root;

    /**
     * A view needed from the binding.
     */
    public final LinearLayout content;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvSimplifiedBillLabel;

    /**
     * Private; instances come only from bind.
     */
    private SimplifiedBillLabelBinding(LinearLayout root,
                                       LinearLayout content0, AppCompatTextView tvSimplifiedBillLabel0) {
        this.root = root;
        this.content = content0;
        this.tvSimplifiedBillLabel = tvSimplifiedBillLabel0;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimplifiedBillLabelBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before the label lookup.
        LinearLayout content = (LinearLayout) rootView;

        AppCompatTextView tvSimplifiedBillLabel = ViewBindings.findChildViewById(rootView, R.id.tvSimplifiedBillLabel);
        if (tvSimplifiedBillLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvSimplifiedBillLabel)));
        }

        // The same view is passed twice, so getRoot() and content return one object.
        return new SimplifiedBillLabelBinding(content, content, tvSimplifiedBillLabel);
    }
}
