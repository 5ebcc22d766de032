/*
 * Binds the summary header layout to thirty-five public references: thirty-four children found by
 * ID, plus the LinearLayout root exposed again as container. inflate builds the tree unattached,
 * adds it to a parent when asked, and passes the root to bind. bind checks each child in the order
 * written and stops at the first missing one with a NullPointerException naming it, so a returned
 * binding has no null fields. The children include Compose hosts, a RecyclerView and a
 * FlexboxLayout, and this class only locates them and sets no content, adapters or listeners.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SummaryHeaderBinding implements ViewBinding {
  /**
   * Holds the same object as the public container field, since bind assigns both from rootView.
   */
  private final LinearLayout rootView;

  /**
   * This ComposeView and the other two below are only located here; the binding sets no
   * composition content in them.
   */
  public final ComposeView composeInstallmentsDetail;

  public final ComposeView composePriceDetailsBanner;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so any change made through
   * container changes the root.
   */
  public final LinearLayout container;

  /**
   * Typed ComposeView despite the field name; it is bound from the ID cv_plan_header_container.
   */
  public final ComposeView planHeaderContainer;

  /**
   * Both icons are plain ImageView; the lookup casts to this type, so the layout must use
   * ImageView or a subclass.
   */
  public final ImageView clearVoucherIcon;

  public final ImageView taxDetailIcon;

  public final LinearLayout addOnInfoContainer;

  /**
   * The declared FlexboxLayout type, not the ll prefix of its ID llApplyDiscount, decides the cast
   * made when the lookup result is assigned.
   */
  public final FlexboxLayout applyDiscountContainer;

  public final LinearLayout benefitContainer;

  /**
   * The only LinearLayoutCompat among these containers; a plain LinearLayout in the layout would
   * fail the cast at lookup time.
   */
  public final LinearLayoutCompat breakdownTotalContainer;

  /**
   * Bound from ll_breakdown_tickets; IDs here mix snake_case and camelCase, and each R.id
   * reference must match the layout spelling exactly.
   */
  public final LinearLayout breakdownTicketsContainer;

  public final LinearLayout breakdownTicketsFeeContainer;

  public final LinearLayout breakdownTransactionFeeContainer;

  public final LinearLayout breakdownVoucherContainer;

  public final LinearLayout sessionInfoContainer;

  /**
   * Bound from rvPriceBreakdown; no adapter or layout manager is attached by this class.
   */
  public final RecyclerView priceBreakdownList;

  public final AppCompatTextView applyPointsText;

  public final AppCompatTextView applyVoucherText;

  public final AppCompatTextView benefitText;

  public final AppCompatTextView breakdownPriceFinalText;

  public final AppCompatTextView breakdownPriceTotalText;

  /**
   * Each fee and voucher row pairs a Text and a Label view of the same type, and their IDs differ
   * only by the Label suffix, so they are easy to swap by mistake.
   */
  public final AppCompatTextView breakdownTicketsFeeText;

  public final AppCompatTextView breakdownTicketsFeeLabel;

  public final AppCompatTextView breakdownTransactionFeeText;

  public final AppCompatTextView breakdownTransactionFeeLabel;

  public final AppCompatTextView breakdownVoucherText;

  public final AppCompatTextView breakdownVoucherLabel;

  public final AppCompatTextView priceDetailLabel;

  public final AppCompatTextView priceDetailTotalLabel;

  public final AppCompatTextView taxIncludedText;

  public final AppCompatTextView ticketsLabel;

  public final AppCompatTextView ticketsTotalText;

  /**
   * Bound from tv_tickets_total_strikethrough, another snake_case ID.
   */
  public final AppCompatTextView ticketsTotalStrikethroughText;

  public final AppCompatTextView voucherLabel;

  /**
   * Declared as plain View, so any view type carrying vTotalSeparator is accepted without a cast
   * failure.
   */
  public final View totalSeparator;

  /**
   * Thirty-six positional parameters, many of the same type; the argument order in bind must
   * follow this list, because swapping two AppCompatTextView arguments compiles and silently binds
   * the wrong views.
   */
  private SummaryHeaderBinding(LinearLayout rootView, ComposeView composeInstallmentsDetail,
      ComposeView composePriceDetailsBanner, LinearLayout container, ComposeView planHeaderContainer,
      ImageView clearVoucherIcon, ImageView taxDetailIcon, LinearLayout addOnInfoContainer,
      FlexboxLayout applyDiscountContainer, LinearLayout benefitContainer,
      LinearLayoutCompat breakdownTotalContainer, LinearLayout breakdownTicketsContainer,
      LinearLayout breakdownTicketsFeeContainer, LinearLayout breakdownTransactionFeeContainer,
      LinearLayout breakdownVoucherContainer, LinearLayout sessionInfoContainer,
      RecyclerView priceBreakdownList, AppCompatTextView applyPointsText,
      AppCompatTextView applyVoucherText, AppCompatTextView benefitText,
      AppCompatTextView breakdownPriceFinalText, AppCompatTextView breakdownPriceTotalText,
      AppCompatTextView breakdownTicketsFeeText, AppCompatTextView breakdownTicketsFeeLabel,
      AppCompatTextView breakdownTransactionFeeText,
      AppCompatTextView breakdownTransactionFeeLabel, AppCompatTextView breakdownVoucherText,
      AppCompatTextView breakdownVoucherLabel, AppCompatTextView priceDetailLabel,
      AppCompatTextView priceDetailTotalLabel, AppCompatTextView taxIncludedText,
      AppCompatTextView ticketsLabel, AppCompatTextView ticketsTotalText,
      AppCompatTextView ticketsTotalStrikethroughText, AppCompatTextView voucherLabel,
      View totalSeparator) {
    this.rootView = rootView;
    this.composeInstallmentsDetail = composeInstallmentsDetail;
    this.composePriceDetailsBanner = composePriceDetailsBanner;
    this.container = container;
    this.planHeaderContainer = planHeaderContainer;
    this.clearVoucherIcon = clearVoucherIcon;
    this.taxDetailIcon = taxDetailIcon;
    this.addOnInfoContainer = addOnInfoContainer;
    this.applyDiscountContainer = applyDiscountContainer;
    this.benefitContainer = benefitContainer;
    this.breakdownTotalContainer = breakdownTotalContainer;
    this.breakdownTicketsContainer = breakdownTicketsContainer;
    this.breakdownTicketsFeeContainer = breakdownTicketsFeeContainer;
    this.breakdownTransactionFeeContainer = breakdownTransactionFeeContainer;
    this.breakdownVoucherContainer = breakdownVoucherContainer;
    this.sessionInfoContainer = sessionInfoContainer;
    this.priceBreakdownList = priceBreakdownList;
    this.applyPointsText = applyPointsText;
    this.applyVoucherText = applyVoucherText;
    this.benefitText = benefitText;
    this.breakdownPriceFinalText = breakdownPriceFinalText;
    this.breakdownPriceTotalText = breakdownPriceTotalText;
    this.breakdownTicketsFeeText = breakdownTicketsFeeText;
    this.breakdownTicketsFeeLabel = breakdownTicketsFeeLabel;
    this.breakdownTransactionFeeText = breakdownTransactionFeeText;
    this.breakdownTransactionFeeLabel = breakdownTransactionFeeLabel;
    this.breakdownVoucherText = breakdownVoucherText;
    this.breakdownVoucherLabel = breakdownVoucherLabel;
    this.priceDetailLabel = priceDetailLabel;
    this.priceDetailTotalLabel = priceDetailTotalLabel;
    this.taxIncludedText = taxIncludedText;
    this.ticketsLabel = ticketsLabel;
    this.ticketsTotalText = ticketsTotalText;
    this.ticketsTotalStrikethroughText = ticketsTotalStrikethroughText;
    this.voucherLabel = voucherLabel;
    this.totalSeparator = totalSeparator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is called with attach false and the view is added afterwards, so bind always
   * receives the inflated LinearLayout root; a null parent is valid only when attachToParent is
   * false.
   */
  public static SummaryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and id is refreshed before each, so when several views are
   * missing only the first in this order is reported; for example, with both tvBenefit and
   * tvTaxIncluded absent, the message ends in ":id/tvBenefit".
   */
  public static SummaryHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeInstallmentsDetail;
      ComposeView composeInstallmentsDetail = ViewBindings.findChildViewById(rootView, id);
      if (composeInstallmentsDetail == null) {
        break missingId;
      }

      id = R.id.compose_price_details_banner;
      ComposeView composePriceDetailsBanner = ViewBindings.findChildViewById(rootView, id);
      if (composePriceDetailsBanner == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException at this point, before the remaining children are checked.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups resume here; container needed no id because it comes from the cast above, not from
      // a search.
      id = R.id.cv_plan_header_container;
      ComposeView planHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (planHeaderContainer == null) {
        break missingId;
      }

      id = R.id.ivClearVoucher;
      ImageView clearVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearVoucherIcon == null) {
        break missingId;
      }

      id = R.id.ivTaxDetailIcon;
      ImageView taxDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxDetailIcon == null) {
        break missingId;
      }

      id = R.id.llAddOnInfoContainer;
      LinearLayout addOnInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addOnInfoContainer == null) {
        break missingId;
      }

      // If the layout used another class for this ID, this assignment would throw
      // ClassCastException rather than break out, since only null results lead to the missing-view
      // message.
      id = R.id.llApplyDiscount;
      FlexboxLayout applyDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyDiscountContainer == null) {
        break missingId;
      }

      id = R.id.llBenefit;
      LinearLayout benefitContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitContainer == null) {
        break missingId;
      }

      // Note the capital D in llBreakDownTotal, unlike the other breakdown IDs; the reference must
      // keep the layout's spelling.
      id = R.id.llBreakDownTotal;
      LinearLayoutCompat breakdownTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTotalContainer == null) {
        break missingId;
      }

      id = R.id.ll_breakdown_tickets;
      LinearLayout breakdownTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTicketsContainer == null) {
        break missingId;
      }

      id = R.id.llBreakdownTicketsFee;
      LinearLayout breakdownTicketsFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTicketsFeeContainer == null) {
        break missingId;
      }

      id = R.id.llBreakdownTransactionFee;
      LinearLayout breakdownTransactionFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTransactionFeeContainer == null) {
        break missingId;
      }

      id = R.id.ll_breakdown_voucher;
      LinearLayout breakdownVoucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownVoucherContainer == null) {
        break missingId;
      }

      id = R.id.llSessionInfoContainer;
      LinearLayout sessionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionInfoContainer == null) {
        break missingId;
      }

      // Each check guards one lookup only; an earlier null never lets a later lookup run, so
      // partial bindings are never built.
      id = R.id.rvPriceBreakdown;
      RecyclerView priceBreakdownList = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownList == null) {
        break missingId;
      }

      id = R.id.tvApplyPoints;
      AppCompatTextView applyPointsText = ViewBindings.findChildViewById(rootView, id);
      if (applyPointsText == null) {
        break missingId;
      }

      id = R.id.tvApplyVoucher;
      AppCompatTextView applyVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (applyVoucherText == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      AppCompatTextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.tvBreakdownPriceFinal;
      AppCompatTextView breakdownPriceFinalText = ViewBindings.findChildViewById(rootView, id);
      if (breakdownPriceFinalText == null) {
        break missingId;
      }

      id = R.id.tvBreakdownPriceTotal;
      AppCompatTextView breakdownPriceTotalText = ViewBindings.findChildViewById(rootView, id);
      if (breakdownPriceTotalText == null) {
        break missingId;
      }

      // Fee value and label lookups alternate in pairs; keep each pair's ID and its local together
      // when reordering.
      id = R.id.tvBreakdownTicketsFee;
      AppCompatTextView breakdownTicketsFeeText = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTicketsFeeText == null) {
        break missingId;
      }

      id = R.id.tvBreakdownTicketsFeeLabel;
      AppCompatTextView breakdownTicketsFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTicketsFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvBreakdownTransactionFee;
      AppCompatTextView breakdownTransactionFeeText = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTransactionFeeText == null) {
        break missingId;
      }

      id = R.id.tvBreakdownTransactionFeeLabel;
      AppCompatTextView breakdownTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTransactionFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvBreakdownVoucher;
      AppCompatTextView breakdownVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (breakdownVoucherText == null) {
        break missingId;
      }

      id = R.id.tvBreakdownVoucherLabel;
      AppCompatTextView breakdownVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakdownVoucherLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceDetailLabel;
      AppCompatTextView priceDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceDetailTotalLabel;
      AppCompatTextView priceDetailTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTaxIncluded;
      AppCompatTextView taxIncludedText = ViewBindings.findChildViewById(rootView, id);
      if (taxIncludedText == null) {
        break missingId;
      }

      id = R.id.tvTicketsLabel;
      AppCompatTextView ticketsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLabel == null) {
        break missingId;
      }

      id = R.id.tvTicketsTotal;
      AppCompatTextView ticketsTotalText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTotalText == null) {
        break missingId;
      }

      // Snake_case ID again; the local name follows the field name, not the ID.
      id = R.id.tv_tickets_total_strikethrough;
      AppCompatTextView ticketsTotalStrikethroughText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTotalStrikethroughText == null) {
        break missingId;
      }

      id = R.id.tvVoucherLabel;
      AppCompatTextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      // The result is a plain View, so only absence, not type, can make this check fail.
      id = R.id.vTotalSeparator;
      View totalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalSeparator == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as container, so both fields hold the same
      // object; the arguments follow the constructor's parameter order one to one.
      return new SummaryHeaderBinding((LinearLayout) rootView, composeInstallmentsDetail,
          composePriceDetailsBanner, container, planHeaderContainer, clearVoucherIcon,
          taxDetailIcon, addOnInfoContainer, applyDiscountContainer, benefitContainer,
          breakdownTotalContainer, breakdownTicketsContainer, breakdownTicketsFeeContainer,
          breakdownTransactionFeeContainer, breakdownVoucherContainer, sessionInfoContainer,
          priceBreakdownList, applyPointsText, applyVoucherText, benefitText,
          breakdownPriceFinalText, breakdownPriceTotalText, breakdownTicketsFeeText,
          breakdownTicketsFeeLabel, breakdownTransactionFeeText, breakdownTransactionFeeLabel,
          breakdownVoucherText, breakdownVoucherLabel, priceDetailLabel, priceDetailTotalLabel,
          taxIncludedText, ticketsLabel, ticketsTotalText, ticketsTotalStrikethroughText,
          voucherLabel, totalSeparator);
    }
    // Reached only through a break; getResourceName maps the stored numeric ID to
    // "package:id/name" form, and throws Resources.NotFoundException instead if the resources do
    // not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
