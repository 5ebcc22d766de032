/*
 * Binds an already inflated ticket-validation view whose RelativeLayout root holds a validation
 * view, a ticket count view and an explanatory text. There is no inflate; callers pass their own
 * tree to bind, which resolves the three children in order or throws naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.home.profile.ui.view.ValidationView;
import com.jalverex.shared_ui.common.view.TicketCountView;

public final class TicketValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ValidationView checkValidation;

  @NonNull
  public final TicketCountView ticketCountView;

  @NonNull
  public final AppCompatTextView explainText;

  /**
   * Private; bind is the only route, and it calls this only after all three lookups succeed.
   */
  private TicketValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull ValidationView checkValidation, @NonNull TicketCountView ticketCountView,
      @NonNull AppCompatTextView explainText) {
    this.root = rootView;
    this.checkValidation = checkValidation;
    this.ticketCountView = ticketCountView;
    this.explainText = explainText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketValidationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that a break carries the missing child's id to the message.
    // For example, a missing tvExplainValidation is reported even though the first two were found.
    missingId: {
      id = R.id.checkValidation;
      ValidationView checkValidation = ViewBindings.findChildViewById(rootView, id);
      if (checkValidation == null) {
        break missingId;
      }

      id = R.id.tcTicketValidationCount;
      TicketCountView ticketCountView = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountView == null) {
        break missingId;
      }

      id = R.id.tvExplainValidation;
      AppCompatTextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException here rather than as a missing-view message.
      return new TicketValidationBinding((RelativeLayout) rootView, checkValidation,
          ticketCountView, explainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
