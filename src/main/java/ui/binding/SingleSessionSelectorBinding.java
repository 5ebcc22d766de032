/*
 * Binds the single session selector screen: two Compose hosts for an error banner and fees, a
 * selector container, and a nested ticket selector. bind finds each child id in order, wraps the
 * ticket selector view in its own TicketSelectorBinding, and stores that nested binding instead of
 * the raw view. A missing id raises a NullPointerException naming it, and the root is cast to
 * LinearLayout only when the binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSessionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bannerErrorRule;

  @NonNull
  public final ComposeView feeContainer;

  @NonNull
  public final LinearLayout selectorContainer;

  @NonNull
  public final TicketSelectorBinding ticketSelector;

  private SingleSessionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView bannerErrorRule, @NonNull ComposeView feeContainer,
      @NonNull LinearLayout selectorContainer, @NonNull TicketSelectorBinding ticketSelector) {
    this.rootView = rootView;
    this.bannerErrorRule = bannerErrorRule;
    this.feeContainer = feeContainer;
    this.selectorContainer = selectorContainer;
    this.ticketSelector = ticketSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSessionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_session_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSessionSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_banner_error_rule;
      ComposeView bannerErrorRule = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorRule == null) {
        break missingId;
      }

      id = R.id.cv_fee_container;
      ComposeView feeContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (feeContainer == null) {
        break missingId;
      }

      id = R.id.lLSelectorContainer;
      LinearLayout selectorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = R.id.ticketSelector;
      // Fetched as a plain View because it is not stored directly; the null check only proves the
      // view is present, and its inner views are resolved by TicketSelectorBinding.bind on the
      // next line.
      View ticketSelector = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelector == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from here, before this binding is
      // constructed.
      TicketSelectorBinding binding_ticketSelector = TicketSelectorBinding.bind(ticketSelector);

      return new SingleSessionSelectorBinding((LinearLayout) rootView, bannerErrorRule,
          feeContainer, selectorContainer, binding_ticketSelector);
    }
    // The id variable still names the last outer lookup, so this message never refers to an id
    // inside the ticket selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
