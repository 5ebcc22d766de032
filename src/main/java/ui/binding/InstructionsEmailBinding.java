/*
 * Wraps an already inflated layout whose root is a LinearLayout containing the instructions e-mail
 * text view. With no inflate methods here, bind is the only way to get an instance. It finds
 * tvInstructionsEmail among the root's descendants and stores it with the root, or throws a
 * NullPointerException naming the missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a layout holding the instructions e-mail text.
 */
public final class InstructionsEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView instructionsEmail;

    private InstructionsEmailBinding(@NonNull LinearLayout rootView,
                                     @NonNull AppCompatTextView instructionsEmail) {
        this.rootView = rootView;
        this.instructionsEmail = instructionsEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstructionsEmailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            id = R.id.tvInstructionsEmail;
            AppCompatTextView instructionsEmail =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (instructionsEmail == null) {
                break missingId;
            }

            // The caller's view must be the LinearLayout root itself, not a parent of it, or this
            // cast throws ClassCastException.
            return new InstructionsEmailBinding((LinearLayout) rootView, instructionsEmail);
        }
        // Reached only through the break above, so id is always tvInstructionsEmail here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
