/*
 * Drives a ticket-count picker and shows the unit price, subtotal, rewards discount and total for
 * a plan. bindView injects the widgets, sets the picker's minimum to 1 and sends a GET_WALLET
 * request for the stored user id. Ticket details (setTicketDetails) and rewards (setRewards) can
 * arrive in either order. currencyCode being non-null marks the details as loaded and rewards
 * being non-null marks the rewards as loaded, and refreshViews runs from these setters only once
 * both are present. The discount is the subtotal capped at the rewards amount, and the total is
 * the subtotal minus that discount.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.location.PlanLocation;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.datamodel.rewards.Rewards;
import com.jalverex.fever.ui.presenters.interfaces.TicketSelectorContract;
import com.jalverex.fever.utils.TextUtils;

public class TicketSelectorPresenter implements TicketSelectorContract {

    final Resources resources;
    final TextUtils textUtils;
    final RequestFactory requestFactory;
    final DataExecutor requestProvider;
    final UserPreferencesInterface userPreferences;

    /**
     * Stays null until setRewards is called; while it is null, capRewards returns 0 and no
     * discount is applied.
     */
    Rewards rewards;

    @InjectView (R.id.tv_price)
    TextView tvTicketPrice;
    @InjectView (R.id.tv_subtotal_price)
    TextView tvSubtotal;
    @InjectView (R.id.tv_rewards)
    TextView tvRewards;
    @InjectView (R.id.tv_total_price)
    TextView tvTotal;
    @InjectView (R.id.tv_quantity)
    TextView tvTicketNumber;
    @InjectView (R.id.tv_header)
    TextView title;
    @InjectView (R.id.tv_rewards_price)
    TextView tvRewardsAmount;
    @InjectView (R.id.np_numbers)
    NumberPicker npTicketNumber;
    @InjectView (R.id.bt_add)
    TextView btAddTicket;
    @InjectView (R.id.bt_remove)
    TextView btRemoveTicket;

    /**
     * ticketPrice is the unit price; formattedPrice holds the currency symbol from
     * getCurrencySymbol, not a formatted price; currencyCode doubles as the "details loaded" flag.
     */
    double ticketPrice;
    String formattedPrice;
    String currencyCode;

    public TicketSelectorPresenter(Resources resources, TextUtils textUtils, RequestFactory requestFactory, DataExecutor requestProvider, UserPreferencesInterface userPreferences) {
        this.textUtils = textUtils;
        this.resources = resources;
        this.requestFactory = requestFactory;
        this.requestProvider = requestProvider;
        this.userPreferences = userPreferences;
    }

    /*============ Contract =============*/

    @Override
    public final void bindView(View view) {
        // Must run first, because every widget field used below is null until injection.
        ButterKnife.inject(this, view);

        // The minimum of 1 means the count can never reach zero; onTicketRemoved clamps to this
        // value.
        npTicketNumber.setMinValue(1);
        npTicketNumber.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
                refreshViews(resources);
            }
        });
        // The wallet request sends the user id as its only parameter, converted to a decimal
        // string.
        requestProvider.execute(requestFactory.createRequest(RequestType.GET_WALLET, RequestBuilder.newBuilder().withParams(new String[]{Long.toString(userPreferences.getUserId())}).build()));
    }

    @Override
    public final double capRewards(final double price) {
        if (rewards != null) {
            return (price < rewards.getAmount()) ? price : rewards.getAmount();
        } else
            return 0;
    }

    @Override
    public final int getTicketNumber() {
        // The picker value, at least 1 once bindView has run.
        return npTicketNumber.getValue();
    }

    @Override
    public final void setRewards(Rewards rewards) {
        this.rewards = rewards;
        // Both rewards rows are shown or hidden together; if the details have not arrived yet,
        // ticketPrice is still 0, so the rows depend only on the rewards amount.
        tvRewards.setVisibility(hasRewards(ticketPrice, this.rewards) ? View.VISIBLE : View.GONE);
        tvRewardsAmount.setVisibility(hasRewards(ticketPrice, this.rewards) ? View.VISIBLE : View.GONE);
        if (currencyCode != null) refreshViews(resources);
    }

    @Override
    public final void setTicketDetails(final Plan plan) {
        // For a free plan, a per-purchase maximum of 0 means the per-user maximum applies alone.
        // For example, 0 and 4 give 4, while 2 and 4 give 2. A paid plan uses its ticket limit
        // capped at 10, so 25 gives 10 and 6 gives 6.
        if (plan.getPrice() == 0) {
            final int maxPerPurchase = plan.getMaxTicketsPerPurchase();
            final int maxPerUser = plan.getMaxTicketsPerUser();
            final int maxPerUserOrPurchase = (maxPerPurchase == 0) ? maxPerUser : Math.min(maxPerPurchase, maxPerUser);
            setTicketData(plan.getLocation(), plan.getPrice(), maxPerUserOrPurchase);
        } else
            setTicketData(plan.getLocation(), plan.getPrice(), plan.getTicketLimit() <= 10 ? plan.getTicketLimit() : 10);

        if (rewards != null) { // refresh only once both the ticket data and the rewards are loaded
            // Visibility is worked out again because setTicketData has just changed ticketPrice,
            // which hasRewards reads.
            tvRewards.setVisibility(hasRewards(ticketPrice, this.rewards) ? View.VISIBLE : View.GONE);
            tvRewardsAmount.setVisibility(hasRewards(ticketPrice, this.rewards) ? View.VISIBLE : View.GONE);
            refreshViews(resources);
        }
    }

    /**
     * maxPerUser is the already computed picker maximum, whichever branch produced it.
     */
    private void setTicketData(PlanLocation location, double price, int maxPerUser) {
        this.ticketPrice = price;
        this.formattedPrice = textUtils.getCurrencySymbol(location.getLocaleCode(), location.getCurrency());
        this.currencyCode = location.getCurrency();
        // Lowering the maximum below the current value also lowers the picker's value to the new
        // maximum.
        this.npTicketNumber.setMaxValue(maxPerUser);
        if (rewards != null) refreshViews(resources);
    }

    /*============ Action handlers =============*/
    @OnClick (R.id.bt_add)
    public final void onTicketAdded() {
        // currencyCode is only set once the ticket details are loaded
        if (currencyCode != null) {
            // Clamped at the picker maximum: a value of 4 with a maximum of 4 stays 4; totals are
            // redrawn straight away.
            npTicketNumber.setValue(Math.min(npTicketNumber.getValue() + 1, npTicketNumber.getMaxValue()));
            refreshViews(resources);
        }
    }

    @OnClick (R.id.bt_remove)
    public final void onTicketRemoved() {
        // currencyCode is only set once the ticket details are loaded
        if (currencyCode != null) {
            // Clamped at the minimum of 1, so pressing remove at 1 leaves 1.
            npTicketNumber.setValue(Math.max(npTicketNumber.getValue() - 1, npTicketNumber.getMinValue()));
            refreshViews(resources);
        }
    }

    /*============ View Render =============*/

    final void refreshViews(Resources resources) {
        // Every figure is formatted to two decimals with the same currency code and symbol. For
        // example, a price of 12.5 with 3 tickets gives a subtotal of 37.5. Rewards of 10 then
        // give a discount of 10 and a total of 27.5, and rewards of 50 give a discount of 37.5 and
        // a total of 0.
        tvTicketNumber.setText("x" + npTicketNumber.getValue());
        tvTicketPrice.setText(textUtils.formatPrice(currencyCode, textUtils.formatDecimal(this.ticketPrice, 2), formattedPrice));

        final double subtotal = ticketPrice * npTicketNumber.getValue();
        tvSubtotal.setText(textUtils.formatPrice(currencyCode, textUtils.formatDecimal(subtotal, 2), formattedPrice));

        final double price = capRewards(subtotal);
        // The minus sign is added only for a non-zero discount; a zero discount is shown grey and
        // a non-zero one green, and the rewards label follows the same colours.
        tvRewardsAmount.setText((price == 0 ? "" : "-") + textUtils.formatPrice(currencyCode, textUtils.formatDecimal(price, 2), formattedPrice));
        tvRewardsAmount.setTextColor(resources.getColor(price == 0 ? R.color.grey_secondary_midnight : R.color.green_news_emerald));
        tvRewards.setTextColor(resources.getColor(price != 0 ? R.color.green_news_emerald : R.color.grey_secondary_midnight));
        tvTotal.setText(textUtils.formatPrice(currencyCode, textUtils.formatDecimal(subtotal - price, 2), formattedPrice));
    }

    /*============ Utils Functions =============*/
    private static boolean hasRewards(final double ticketPrice, final Rewards rewards) {
        // True whenever the ticket costs anything, even with no rewards; a free ticket shows the
        // rewards rows only if a positive rewards amount exists.
        return (ticketPrice > 0) || ((rewards != null) && (rewards.getAmount() > 0));
    }
}
