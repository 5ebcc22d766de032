/*
 * Binds the purchased tickets fragment layout. Its FrameLayout root holds an app bar, a Compose
 * wallet list, an empty-case overlay, a loading spinner image, a loyalty info view, the tickets
 * RecyclerView, a swipe-to-refresh container and a tickets title. inflate creates the tree and
 * delegates to bind, which resolves the eight children by id in a fixed order. bind throws naming
 * the first child absent, otherwise the constructor fixes all fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.home.profile.ui.view.LoyaltyInfoView;
import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPurchasedTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the ablLoyaltyHeader id; the field name and the id differ, so searches in the
   * layout must use the id.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * walletList is a ComposeView, so its items are supplied as Compose content by the caller, apart
   * from the RecyclerView in ticketsList.
   */
  @NonNull
  public final ComposeView walletList;

  @NonNull
  public final EmptyCaseView emptyCaseView;

  @NonNull
  public final ImageView spinnerIcon;

  @NonNull
  public final LoyaltyInfoView loyaltyInfoView;

  @NonNull
  public final RecyclerView ticketsList;

  /**
   * Like every child here, refreshLayout is found by searching under the root's children, so it
   * does not need to be a direct child of the FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView ticketsTitle;

  private FragmentPurchasedTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ComposeView walletList,
      @NonNull EmptyCaseView emptyCaseView, @NonNull ImageView spinnerIcon,
      @NonNull LoyaltyInfoView loyaltyInfoView, @NonNull RecyclerView ticketsList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView ticketsTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.walletList = walletList;
    this.emptyCaseView = emptyCaseView;
    this.spinnerIcon = spinnerIcon;
    this.loyaltyInfoView = loyaltyInfoView;
    this.ticketsList = ticketsList;
    this.refreshLayout = refreshLayout;
    this.ticketsTitle = ticketsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasedTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, happens through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_purchased_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static FragmentPurchasedTicketsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's id.
    missingId: {
      id = R.id.ablLoyaltyHeader;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composeWalletList;
      ComposeView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      // R.id.ecOverlay is a different resource from the R.id.ec_overlay used by the referral
      // voucher binding, so the two layouts cannot share one id constant for this view.
      id = R.id.ecOverlay;
      EmptyCaseView emptyCaseView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCaseView == null) {
        break missingId;
      }

      id = R.id.ivLoadingSpinner;
      ImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
        break missingId;
      }

      id = R.id.liLoyaltyInfoView;
      LoyaltyInfoView loyaltyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoView == null) {
        break missingId;
      }

      id = R.id.rvPurchasedTickets;
      RecyclerView ticketsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsList == null) {
        break missingId;
      }

      id = R.id.srTicketListPullToRefreshContainer;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTickets;
      TextView ticketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentPurchasedTicketsBinding((FrameLayout) rootView, appBarLayout, walletList,
          emptyCaseView, spinnerIcon, loyaltyInfoView, ticketsList, refreshLayout, ticketsTitle);
    }
    // Example: if the layout lacks tvTickets, all seven earlier lookups succeed and the exception
    // names the tvTickets resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
