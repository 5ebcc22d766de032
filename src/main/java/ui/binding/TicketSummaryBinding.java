/*
 * Binds the ticket summary layout, exposing the image, place, date and ticket titles, price and
 * installment texts, their containers, an add-ons list and a price divider. bind looks up sixteen
 * ids one by one and stops at the first missing one with a NullPointerException carrying that id's
 * resource name; when all are found they go to the private constructor and are kept as final
 * fields. The root LinearLayout is not a field of its own and is reached only through getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addOns;

  @NonNull
  public final AppCompatTextView dateTitle;

  @NonNull
  public final AppCompatTextView initialPrice;

  @NonNull
  public final AppCompatTextView installmentInitialPrice;

  @NonNull
  public final AppCompatTextView installments;

  @NonNull
  public final AppCompatTextView installmentsFee;

  @NonNull
  public final AppCompatTextView installmentsTermsAndConditions;

  @NonNull
  public final LinearLayout installmentsContainer;

  /**
   * Unlike the other fields, this one keeps the layout id's own name, so callers read it as
   * llPriceContainer.
   */
  @NonNull
  public final LinearLayout llPriceContainer;

  /**
   * Held as a plain View, since the divider is never cast to a narrower type.
   */
  @NonNull
  public final View priceDivider;

  @NonNull
  public final AppCompatTextView placeTitle;

  @NonNull
  public final AppCompatImageView urlImage;

  @NonNull
  public final AppCompatTextView titleTicket;

  @NonNull
  public final LinearLayout ticketInformation;

  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final AppCompatTextView totalTitle;

  /**
   * Parameters follow the field order, which differs from the order bind looks the views up in, so
   * the call in bind must match them by name and type rather than by lookup order.
   */
  private TicketSummaryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addOns,
      @NonNull AppCompatTextView dateTitle, @NonNull AppCompatTextView initialPrice,
      @NonNull AppCompatTextView installmentInitialPrice,
      @NonNull AppCompatTextView installments, @NonNull AppCompatTextView installmentsFee,
      @NonNull AppCompatTextView installmentsTermsAndConditions,
      @NonNull LinearLayout installmentsContainer, @NonNull LinearLayout llPriceContainer,
      @NonNull View priceDivider, @NonNull AppCompatTextView placeTitle,
      @NonNull AppCompatImageView urlImage, @NonNull AppCompatTextView titleTicket,
      @NonNull LinearLayout ticketInformation, @NonNull AppCompatTextView totalPrice,
      @NonNull AppCompatTextView totalTitle) {
    this.rootView = rootView;
    this.addOns = addOns;
    this.dateTitle = dateTitle;
    this.initialPrice = initialPrice;
    this.installmentInitialPrice = installmentInitialPrice;
    this.installments = installments;
    this.installmentsFee = installmentsFee;
    this.installmentsTermsAndConditions = installmentsTermsAndConditions;
    this.installmentsContainer = installmentsContainer;
    this.llPriceContainer = llPriceContainer;
    this.priceDivider = priceDivider;
    this.placeTitle = placeTitle;
    this.urlImage = urlImage;
    this.titleTicket = titleTicket;
    this.ticketInformation = ticketInformation;
    this.totalPrice = totalPrice;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through the ids in alphabetical order, from ivUrlImage to vPriceDivider, and this
    // order decides which id is reported: if both tvInstallments and tvTotalTitle are missing,
    // only tvInstallments is named, because the break happens before tvTotalTitle is tried.
    missingId: {
      id = R.id.ivUrlImage;
      AppCompatImageView urlImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (urlImage == null) {
        break missingId;
      }

      id = R.id.llInstallmentsContainer;
      LinearLayout installmentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (installmentsContainer == null) {
        break missingId;
      }

      id = R.id.llPriceContainer;
      LinearLayout llPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.llTicketInformation;
      LinearLayout ticketInformation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketInformation == null) {
        break missingId;
      }

      id = R.id.rvAddOns;
      // The add-ons list is bound only as a RecyclerView; no adapter or layout manager is set
      // here.
      RecyclerView addOns = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addOns == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      AppCompatTextView dateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.tvInitialPrice;
      AppCompatTextView initialPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (initialPrice == null) {
        break missingId;
      }

      id = R.id.tvInstallmentInitialPrice;
      AppCompatTextView installmentInitialPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentInitialPrice == null) {
        break missingId;
      }

      id = R.id.tvInstallments;
      AppCompatTextView installments = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (installments == null) {
        break missingId;
      }

      id = R.id.tvInstallmentsFee;
      AppCompatTextView installmentsFee = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentsFee == null) {
        break missingId;
      }

      id = R.id.tvInstallmentsTermsAndConditions;
      AppCompatTextView installmentsTermsAndConditions =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentsTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvPlaceTitle;
      AppCompatTextView placeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTicket;
      AppCompatTextView titleTicket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTicket == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      AppCompatTextView totalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      AppCompatTextView totalTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.vPriceDivider;
      // Last lookup; reaching the constructor means all sixteen views were found under the root.
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type passes
      // every lookup and then fails with ClassCastException.
      return new TicketSummaryBinding((LinearLayout) rootView, addOns, dateTitle, initialPrice,
          installmentInitialPrice, installments, installmentsFee, installmentsTermsAndConditions,
          installmentsContainer, llPriceContainer, priceDivider, placeTitle, urlImage, titleTicket,
          ticketInformation, totalPrice, totalTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
