/*
 * Binds the help section. bind finds the button with id btnHelp below the given root and returns
 * an instance that holds the root and the button. ContentBinding calls it for its helpSection
 * include, so the help button is reached as helpSection.btnHelp.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalverex.fever.R;

/**
 * ViewBinding for {@code ticket_detail_help_section.xml}: the help button of the ticket detail.
 */
public final class TicketHelpSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnHelp;

    private TicketHelpSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnHelp) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order and names the first one that is missing.
     */
    @NonNull
    public static TicketHelpSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findChildViewById skips the root itself, so a root that is the button would not
            // count as found.
            id = R.id.btnHelp;
            AppCompatButton btnHelp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TicketHelpSectionBinding((LinearLayout) rootView, btnHelp);
        }
        // Reached only through the break, with id still set to btnHelp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
