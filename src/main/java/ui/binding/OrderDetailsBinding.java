/*
 * Binds the fragment_order_details layout: two RecyclerViews, a Toolbar, a title text view and a
 * separator view under a ConstraintLayout root. inflate produces the tree and defers to bind,
 * which searches for the five children in a fixed order and builds the binding only when all are
 * present. Two fields have names that differ from their ids: orderDetailsList comes from
 * rvOrderDetails and priceBreakdownFooterList from rvPriceBreakdownFooter. A missing-view message
 * therefore shows the id, not the field name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderDetailsList;

  @NonNull
  public final RecyclerView priceBreakdownFooterList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvProfileToolbarTitle;

  /**
   * Typed as plain View, so bind accepts any view class under the vSeparator id.
   */
  @NonNull
  public final View vSeparator;

  private OrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView orderDetailsList, @NonNull RecyclerView priceBreakdownFooterList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvProfileToolbarTitle,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.orderDetailsList = orderDetailsList;
    this.priceBreakdownFooterList = priceBreakdownFooterList;
    this.toolbar = toolbar;
    this.tvProfileToolbarTitle = tvProfileToolbarTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params, while
    // attachment stays under attachToParent. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, with both
      // lists missing, only rvOrderDetails appears in the message.
      id = R.id.rvOrderDetails;
      RecyclerView orderDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsList == null) {
        break missingId;
      }

      id = R.id.rvPriceBreakdownFooter;
      RecyclerView priceBreakdownFooterList = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownFooterList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProfileToolbarTitle;
      AppCompatTextView tvProfileToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only after all five lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new OrderDetailsBinding((ConstraintLayout) rootView, orderDetailsList,
          priceBreakdownFooterList, toolbar, tvProfileToolbarTitle, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
