/*
 * Binds the fragment_ticket_preview layout: a ConstraintLayout root with buttons, loading
 * indicators, an error container, a CardView and four included sub-layouts. bind checks the
 * children in a fixed order. For each included sub-layout it finds the container view by id and
 * immediately wraps it in that sub-layout's own binding class. The detailView, footerView,
 * separatorView and shareView fields therefore hold those nested bindings rather than raw views.
 * Any absent id ends the search and raises a NullPointerException naming it; otherwise one object
 * gives typed access to both top-level and nested views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalverex.fever.R;
import com.jalverex.fever.loyalty.ui.view.LoyaltyRewardView;
import com.jalverex.shared_ui.common.view.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btSeeTickets;

  /**
   * A nested binding built by TicketSummaryBinding.bind from the view under R.id.detailView, not
   * that view itself.
   */
  @NonNull
  public final TicketSummaryBinding detailView;

  @NonNull
  public final FrameLayout flErrorContainer;

  @NonNull
  public final InstructionsEmailBinding footerView;

  @NonNull
  public final AppCompatImageButton ibCloseButton;

  /**
   * loader and pbLoading are separate children under separate ids, a LoaderView and a ProgressBar,
   * and both are required.
   */
  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LoyaltyRewardView rlLoyaltyReward;

  @NonNull
  public final SemiOvalBinding separatorView;

  @NonNull
  public final ShareButtonsBinding shareView;

  @NonNull
  public final CardView ticketLayout;

  private TicketPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btSeeTickets, @NonNull TicketSummaryBinding detailView,
      @NonNull FrameLayout flErrorContainer, @NonNull InstructionsEmailBinding footerView,
      @NonNull AppCompatImageButton ibCloseButton, @NonNull LoaderView loader,
      @NonNull ProgressBar pbLoading, @NonNull LoyaltyRewardView rlLoyaltyReward,
      @NonNull SemiOvalBinding separatorView, @NonNull ShareButtonsBinding shareView,
      @NonNull CardView ticketLayout) {
    this.rootView = rootView;
    this.btSeeTickets = btSeeTickets;
    this.detailView = detailView;
    this.flErrorContainer = flErrorContainer;
    this.footerView = footerView;
    this.ibCloseButton = ibCloseButton;
    this.loader = loader;
    this.pbLoading = pbLoading;
    this.rlLoyaltyReward = rlLoyaltyReward;
    this.separatorView = separatorView;
    this.shareView = shareView;
    this.ticketLayout = ticketLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the ConstraintLayout root that bind expects.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ticket_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btSeeTickets;
      AppCompatButton btSeeTickets = ViewBindings.findChildViewById(rootView, id);
      if (btSeeTickets == null) {
        break missingId;
      }

      id = R.id.detailView;
      // Looked up as a plain View because it is only handed on; typed access comes from the nested
      // binding created next.
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included layout is bound as soon
      // as its container is found. The raw detailView is not kept.
      TicketSummaryBinding detailViewBinding = TicketSummaryBinding.bind(detailView);

      id = R.id.flErrorContainer;
      FrameLayout flErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flErrorContainer == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      InstructionsEmailBinding footerViewBinding = InstructionsEmailBinding.bind(footerView);

      id = R.id.ibCloseButton;
      AppCompatImageButton ibCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseButton == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlLoyaltyReward;
      LoyaltyRewardView rlLoyaltyReward = ViewBindings.findChildViewById(rootView, id);
      if (rlLoyaltyReward == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      SemiOvalBinding separatorViewBinding = SemiOvalBinding.bind(separatorView);

      id = R.id.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      ShareButtonsBinding shareViewBinding = ShareButtonsBinding.bind(shareView);

      // ticketLayout is the last lookup, so a missing CardView is only reported when every earlier
      // child, nested containers included, was found.
      id = R.id.ticketLayout;
      CardView ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      // For detailView, footerView, separatorView and shareView, the nested bindings go into the
      // constructor, not their container views.
      return new TicketPreviewBinding((ConstraintLayout) rootView, btSeeTickets, detailViewBinding,
          flErrorContainer, footerViewBinding, ibCloseButton, loader, pbLoading, rlLoyaltyReward,
          separatorViewBinding, shareViewBinding, ticketLayout);
    }
    // For example, if shareView is absent, id holds R.id.shareView, and the nested bindings
    // already created for earlier containers are dropped with the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
