/*
 * Binds the ticket transfer screen layout: an app bar, toolbar, transfer button, coordinator and
 * content containers, overlay, progress bar, image view, ticket and ticket count views, and six
 * text views. A caller gets an instance from inflate, which builds the tree and delegates, or from
 * bind on an existing tree. bind looks up all sixteen children in a fixed order before calling the
 * private constructor, so no public field is ever null. The class only holds references and sets
 * no text, listeners or visibility.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.view.PurchasedTicketView;
import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.jalverex.shared_ui.common.view.TicketCountView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransferTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTransferTicketHeader;

  @NonNull
  public final AppCompatButton btTransferTicketButton;

  @NonNull
  public final CoordinatorLayout clTransferTicket;

  /**
   * The field name differs from its ID. It is looked up by R.id.flContentRoot, so search for that
   * ID when tracing it to the layout.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final EmptyCaseView ecOverlay;

  @NonNull
  public final ProgressBar pbGenerateLinkLoading;

  @NonNull
  public final PurchasedTicketView ptvTicketView;

  @NonNull
  public final TicketCountView tcvTicketCount;

  @NonNull
  public final AppCompatTextView tvAvailableTickets;

  @NonNull
  public final AppCompatTextView tvChatDisclaimer;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvSelectedTickets;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransferTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up by R.id.ivPurchaseLoadingSpinner; the field name swaps the iv prefix for v.
   */
  @NonNull
  public final ImageView vPurchaseLoadingSpinner;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Six AppCompatTextView
   * parameters sit side by side, so swapping two of them in the call below would still compile but
   * bind the wrong views.
   */
  private FragmentTransferTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablTransferTicketHeader, @NonNull AppCompatButton btTransferTicketButton,
      @NonNull CoordinatorLayout clTransferTicket, @NonNull EmptyCaseView ecOverlay,
      @NonNull FrameLayout contentRoot, @NonNull ImageView vPurchaseLoadingSpinner,
      @NonNull ProgressBar pbGenerateLinkLoading, @NonNull PurchasedTicketView ptvTicketView,
      @NonNull TicketCountView tcvTicketCount, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAvailableTickets, @NonNull AppCompatTextView tvChatDisclaimer,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvSelectedTickets,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTransferTitle) {
    this.rootView = rootView;
    this.ablTransferTicketHeader = ablTransferTicketHeader;
    this.btTransferTicketButton = btTransferTicketButton;
    this.clTransferTicket = clTransferTicket;
    this.ecOverlay = ecOverlay;
    this.contentRoot = contentRoot;
    this.vPurchaseLoadingSpinner = vPurchaseLoadingSpinner;
    this.pbGenerateLinkLoading = pbGenerateLinkLoading;
    this.ptvTicketView = ptvTicketView;
    this.tcvTicketCount = tcvTicketCount;
    this.toolbar = toolbar;
    this.tvAvailableTickets = tvAvailableTickets;
    this.tvChatDisclaimer = tvChatDisclaimer;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSelectedTickets = tvSelectedTickets;
    this.tvTitle = tvTitle;
    this.tvTransferTitle = tvTransferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transfer_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed, for use in
    // the error message below.
    missingId: {
      id = R.id.ablTransferTicketHeader;
      AppBarLayout ablTransferTicketHeader = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablTransferTicketHeader == null) {
        break missingId;
      }

      id = R.id.btTransferTicketButton;
      AppCompatButton btTransferTicketButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btTransferTicketButton == null) {
        break missingId;
      }

      id = R.id.clTransferTicket;
      CoordinatorLayout clTransferTicket = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTransferTicket == null) {
        break missingId;
      }

      id = R.id.ecOverlay;
      // EmptyCaseView, PurchasedTicketView and TicketCountView are custom view classes. The layout
      // must declare instances of them under these IDs, or the cast throws ClassCastException.
      EmptyCaseView ecOverlay = (EmptyCaseView) ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = R.id.flContentRoot;
      FrameLayout contentRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.ivPurchaseLoadingSpinner;
      ImageView vPurchaseLoadingSpinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vPurchaseLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.pbGenerateLinkLoading;
      ProgressBar pbGenerateLinkLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbGenerateLinkLoading == null) {
        break missingId;
      }

      id = R.id.ptvTicketView;
      PurchasedTicketView ptvTicketView = (PurchasedTicketView) ViewBindings.findChildViewById(rootView, id);
      if (ptvTicketView == null) {
        break missingId;
      }

      id = R.id.tcvTicketCount;
      TicketCountView tcvTicketCount = (TicketCountView) ViewBindings.findChildViewById(rootView, id);
      if (tcvTicketCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This Toolbar is the AndroidX appcompat class, so the view under this ID must be an
      // instance of it rather than the framework android.widget.Toolbar, or the cast fails.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailableTickets;
      AppCompatTextView tvAvailableTickets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTickets == null) {
        break missingId;
      }

      id = R.id.tvChatDisclaimer;
      AppCompatTextView tvChatDisclaimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AppCompatTextView tvDisclaimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvSelectedTickets;
      AppCompatTextView tvSelectedTickets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTickets == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransferTitle;
      AppCompatTextView tvTransferTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must be a RelativeLayout for this
      // cast to pass.
      return new FragmentTransferTicketBinding((RelativeLayout) rootView, ablTransferTicketHeader,
          btTransferTicketButton, clTransferTicket, ecOverlay, contentRoot, vPurchaseLoadingSpinner,
          pbGenerateLinkLoading, ptvTicketView, tcvTicketCount, toolbar, tvAvailableTickets,
          tvChatDisclaimer, tvDisclaimer, tvSelectedTickets, tvTitle, tvTransferTitle);
    }
    // For example, if the layout lacks the transfer button, lookups stop at the second step and
    // the message names the btTransferTicketButton resource. Views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
