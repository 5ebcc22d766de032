/*
 * Binds a loyalty card layout that is added directly into a caller-supplied container. It exposes
 * a FrameLayout, four images, a RelativeLayout and four text views. Unlike bindings that create
 * their own root, inflate places the layout's views inside parent and then binds parent itself, so
 * the container becomes the root. bind can also be called on any container that already holds
 * these children. All ten lookups must succeed before the private constructor runs.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLoyaltyPurchasedTicketBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller supplies, not a view taken
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final FrameLayout instructionsButton;

  @NonNull
  public final AppCompatTextView levelInfoTitleText;

  @NonNull
  public final AppCompatTextView loyaltyTitleText;

  @NonNull
  public final RelativeLayout loyaltyInfoColorLayout;

  @NonNull
  public final AppCompatTextView myWalletText;

  @NonNull
  public final ImageView feverLogo;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView levelInfoIcon;

  private ItemLoyaltyPurchasedTicketBinding(@NonNull View rootView,
      @NonNull FrameLayout instructionsButton, @NonNull ImageView feverLogo,
      @NonNull ImageView infoIcon, @NonNull ImageView levelIcon, @NonNull ImageView levelInfoIcon,
      @NonNull RelativeLayout loyaltyInfoColorLayout, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView levelInfoTitleText, @NonNull AppCompatTextView loyaltyTitleText,
      @NonNull AppCompatTextView myWalletText) {
    this.rootView = rootView;
    this.instructionsButton = instructionsButton;
    this.feverLogo = feverLogo;
    this.infoIcon = infoIcon;
    this.levelIcon = levelIcon;
    this.levelInfoIcon = levelInfoIcon;
    this.loyaltyInfoColorLayout = loyaltyInfoColorLayout;
    this.amountText = amountText;
    this.levelInfoTitleText = levelInfoTitleText;
    this.loyaltyTitleText = loyaltyTitleText;
    this.myWalletText = myWalletText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without parent or with an attach flag, because the layout's views are
   * always attached to parent.
   */
  @NonNull
  public static ItemLoyaltyPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime. A null parent fails here
    // with the message "parent" rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is discarded
    // because binding starts from parent.
    inflater.inflate(R.layout.item_loyalty_purchased_ticket, parent);
    // Binding parent rather than the inflated view makes parent both the binding's root and the
    // scope every lookup searches.
    return bind(parent);
  }

  @NonNull
  public static ItemLoyaltyPurchasedTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Field names differ from their IDs: flInstructionsButton is stored as instructionsButton
      // and tvAmount as amountText. Trace a field to the layout by its R.id constant, not by the
      // field name.
      id = R.id.flInstructionsButton;
      FrameLayout instructionsButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (instructionsButton == null) {
        break missingId;
      }

      id = R.id.ivFeverLogoClub;
      ImageView feverLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feverLogo == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      ImageView levelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.ivLevelInfoIcon;
      ImageView levelInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelInfoIcon == null) {
        break missingId;
      }

      id = R.id.rlLoyaltyInfoColor;
      RelativeLayout loyaltyInfoColorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoColorLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvLevelInfoTitle;
      AppCompatTextView levelInfoTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (levelInfoTitleText == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyTitle;
      AppCompatTextView loyaltyTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTitleText == null) {
        break missingId;
      }

      id = R.id.tvMyWallet;
      AppCompatTextView myWalletText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myWalletText == null) {
        break missingId;
      }

      // The root is not cast, so a container of any View type passes. Only the ten children must
      // match their declared types.
      return new ItemLoyaltyPurchasedTicketBinding(rootView, instructionsButton, feverLogo,
          infoIcon, levelIcon, levelInfoIcon, loyaltyInfoColorLayout, amountText,
          levelInfoTitleText, loyaltyTitleText, myWalletText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
