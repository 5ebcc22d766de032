/*
 * Binds a layout made of a RelativeLayout and an AppCompatTextView, both found by ID, that is
 * inflated directly into a parent supplied by the caller. inflate requires that parent, attaches
 * the views to it and binds the parent itself as root, so getRoot returns the caller's ViewGroup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ViewLoyaltyPointsBenefitsDisclaimerBinding implements ViewBinding {
  private final View rootView;

  public final RelativeLayout loyaltyPointsLayout;

  public final AppCompatTextView loyaltyPointsBenefit;

  private ViewLoyaltyPointsBenefitsDisclaimerBinding(View rootView,
      RelativeLayout loyaltyPointsLayout, AppCompatTextView loyaltyPointsBenefit) {
    this.rootView = rootView;
    this.loyaltyPointsLayout = loyaltyPointsLayout;
    this.loyaltyPointsBenefit = loyaltyPointsBenefit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewLoyaltyPointsBenefitsDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_loyalty_points_benefits_disclaimer, parent);
    // Calling inflate twice on the same parent adds a second copy, and bind then resolves the IDs
    // to the first matching child in the parent's order.
    return bind(parent);
  }

  public static ViewLoyaltyPointsBenefitsDisclaimerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlLoyaltyPoints;
      RelativeLayout loyaltyPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsLayout == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyPointsBenefit;
      AppCompatTextView loyaltyPointsBenefit = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsBenefit == null) {
        break missingId;
      }

      // rootView here is the parent from inflate, or whatever view the caller passed to bind
      // directly.
      return new ViewLoyaltyPointsBenefitsDisclaimerBinding(rootView, loyaltyPointsLayout,
          loyaltyPointsBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
