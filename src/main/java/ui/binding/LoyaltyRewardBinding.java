/*
 * Gives typed access to the loyalty reward views. Unlike the other bindings, its inflate always
 * adds the layout's views into a caller-given parent and then binds that parent, so the parent
 * itself becomes the root. bind finds seven children by id, and some field names differ from the
 * ids they are read from. A missing child makes bind throw, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class LoyaltyRewardBinding implements ViewBinding {
  /**
   * Typed only as View, because the root here is whatever parent inflate was given or whatever
   * view bind is called on, and no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView feverClubLogo;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final AppCompatTextView cashBackText;

  @NonNull
  public final AppCompatTextView loyaltyDescriptionText;

  @NonNull
  public final View divider;

  private LoyaltyRewardBinding(@NonNull View rootView,
      @NonNull AppCompatImageView feverClubLogo, @NonNull AppCompatImageView infoIcon,
      @NonNull AppCompatImageView levelIcon, @NonNull LinearLayout amountLayout,
      @NonNull AppCompatTextView cashBackText, @NonNull AppCompatTextView loyaltyDescriptionText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.feverClubLogo = feverClubLogo;
    this.infoIcon = infoIcon;
    this.levelIcon = levelIcon;
    this.amountLayout = amountLayout;
    this.cashBackText = cashBackText;
    this.loyaltyDescriptionText = loyaltyDescriptionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this test makes a null parent fail
    // with a message naming the argument before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to parent, which is
    // why bind is then called on parent and not on a returned view.
    inflater.inflate(R.layout.view_loyalty_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static LoyaltyRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Field names here differ from the ids they are read from; for example cashBackText comes from
    // R.id.tvCashBack and divider from R.id.vDivider, so search by id when tracing a field back to
    // the layout.
    missingId: {
      id = R.id.ivFeverClubLogo;
      AppCompatImageView feverClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (feverClubLogo == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      AppCompatImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.llAmountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.tvCashBack;
      AppCompatTextView cashBackText = ViewBindings.findChildViewById(rootView, id);
      if (cashBackText == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyRewardDescription;
      AppCompatTextView loyaltyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDescriptionText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is kept as given, so any view type can serve as the root as long as all seven
      // children are found beneath it.
      return new LoyaltyRewardBinding(rootView, feverClubLogo, infoIcon, levelIcon, amountLayout,
          cashBackText, loyaltyDescriptionText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
