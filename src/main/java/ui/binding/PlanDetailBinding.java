/*
 * Gives typed access to the plan detail screen, a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar, a header container, a scroll view, three tooltips, a timer and an included
 * layout with its own binding. inflate builds the layout and passes it to bind, which finds each
 * child by id in a fixed order. The included layout is bound by delegating to
 * FragmentPlanDetailBinding.bind, so a failure inside it surfaces through that class. The root is
 * exposed twice, as getRoot and as coordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.home.foryou.ui.view.GiveAwayTimerView;
import com.jalverex.fever.home.foryou.ui.view.ToolTipView;
import com.jalverex.fever.ui.view.SquareAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class PlanDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SquareAppBarLayout appBarLayout;

  /**
   * The same object as rootView, since bind fills it from a cast of the root and not from an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the
   * container_plan_detail subtree.
   */
  @NonNull
  public final FragmentPlanDetailBinding planDetailContainer;

  @NonNull
  public final FrameLayout headerFragmentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolTipView prePurchaseToolTip;

  @NonNull
  public final ToolTipView shareToolTip;

  @NonNull
  public final ToolTipView urgencyViewersToolTip;

  @NonNull
  public final GiveAwayTimerView giveAwayTimer;

  private PlanDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SquareAppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentPlanDetailBinding planDetailContainer,
      @NonNull FrameLayout headerFragmentContainer, @NonNull NestedScrollView scrollView,
      @NonNull ToolTipView prePurchaseToolTip, @NonNull ToolTipView shareToolTip,
      @NonNull ToolTipView urgencyViewersToolTip, @NonNull GiveAwayTimerView giveAwayTimer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.planDetailContainer = planDetailContainer;
    this.headerFragmentContainer = headerFragmentContainer;
    this.scrollView = scrollView;
    this.prePurchaseToolTip = prePurchaseToolTip;
    this.shareToolTip = shareToolTip;
    this.urgencyViewersToolTip = urgencyViewersToolTip;
    this.giveAwayTimer = giveAwayTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; when attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.fragment_plan_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      SquareAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This cast runs after the app bar lookup, so with a non-CoordinatorLayout root a missing
      // app bar still reports the missing id, while a found app bar leads to ClassCastException
      // here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_plan_detail;
      View containerPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerPlanDetail == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing view inside the container,
      // propagates from here uncaught, and this method's id is not used in its message.
      FragmentPlanDetailBinding planDetailContainer = FragmentPlanDetailBinding.bind(containerPlanDetail);

      id = R.id.headerPlanDetailFragmentContainer;
      FrameLayout headerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ttPrePurchase;
      ToolTipView prePurchaseToolTip = ViewBindings.findChildViewById(rootView, id);
      if (prePurchaseToolTip == null) {
        break missingId;
      }

      id = R.id.ttShare;
      ToolTipView shareToolTip = ViewBindings.findChildViewById(rootView, id);
      if (shareToolTip == null) {
        break missingId;
      }

      id = R.id.ttUrgencyViewers;
      ToolTipView urgencyViewersToolTip = ViewBindings.findChildViewById(rootView, id);
      if (urgencyViewersToolTip == null) {
        break missingId;
      }

      // Last of nine id lookups; if only vGiveAwayTimer is absent, all earlier views, the nested
      // binding included, are built and then discarded.
      id = R.id.vGiveAwayTimer;
      GiveAwayTimerView giveAwayTimer = ViewBindings.findChildViewById(rootView, id);
      if (giveAwayTimer == null) {
        break missingId;
      }

      return new PlanDetailBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout,
          collapsingToolbar, planDetailContainer, headerFragmentContainer, scrollView,
          prePurchaseToolTip, shareToolTip, urgencyViewersToolTip, giveAwayTimer);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
