/*
 * Renders one purchased ticket: the plan title and location, the amount paid, the ticket count,
 * the event date and time, and the user's name. bindView must be called before bindTicket, because
 * bindTicket writes to the injected widgets. A free ticket shows a "free" label instead of an
 * amount and counts guests plus one. A past event gets a stamp, and its date and time are greyed
 * and struck through.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.datamodel.ticket.Ticket;
import com.jalverex.fever.ui.presenters.interfaces.TicketPresenter;
import com.jalverex.fever.utils.TextUtils;
import com.jalverex.fever.utils.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class TicketViewPresenter implements TicketPresenter {

    final TimeProvider timeProvider;
    final TextUtils textUtils;
    final Resources resources;
    final UserPreferencesInterface userPreferences;
    /**
     * A single span instance is created per presenter and is applied to both the date and the time
     * text.
     */
    final StrikethroughSpan strikethroughSpan;

    @Inject
    public TicketViewPresenter(TimeProvider timeProvider, TextUtils textUtils, Resources resources, UserPreferencesInterface userPreferences) {
        this.timeProvider = timeProvider;
        this.textUtils = textUtils;
        this.resources = resources;
        this.userPreferences = userPreferences;
        this.strikethroughSpan = new StrikethroughSpan();
    }

    @InjectView (R.id.tv_date)
    TextView tvDate;
    @InjectView (R.id.tv_time)
    TextView tvTime;
    @InjectView (R.id.tv_title)
    TextView tvTitle;
    @InjectView (R.id.tv_location)
    TextView tvLocation;
    @InjectView (R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @InjectView (R.id.tv_price)
    TextView tvPrice;
    @InjectView (R.id.tv_currency)
    TextView tvCurrency;
    @InjectView (R.id.iv_past_event_stamp)
    ImageView ivPastStamp;
    @InjectView (R.id.tv_name)
    TextView tvName;

    /*============ Contract =============*/

    @Override
    public final void bindView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public final void bindTicket(Ticket ticket) {
        final Plan plan = ticket.getPlan();

        String title = plan.getTitle();
        tvTitle.setText(title);

        String locationText = plan.getLocation().getName();
        tvLocation.setText(locationText);

        final int quantity = ticket.getQuantity();
        final double price = ticket.getPrice();
        final double reward = ticket.getRewardsAmount();

        // currencyCode holds the location's locale code and currencySymbol its currency; they go
        // to getCurrencySymbol in that order, the same order the selector uses.
        final String currencyCode = plan.getLocation().getLocaleCode();
        final String currencySymbol = plan.getLocation().getCurrency();
        // The symbol is set only for paid tickets; for free ones the currency view is hidden
        // below.
        if (price != 0) tvCurrency.setText(textUtils.getCurrencySymbol(currencyCode, currencySymbol));
        // A paid ticket shows quantity times price minus rewards, e.g. 2 × 15 − 5 = 25, formatted
        // to two decimals, while a free one shows the purchase_completed_free string.
        tvPrice.setText(price == 0 ? resources.getString(R.string.purchase_completed_free) : textUtils.formatDecimal((quantity * price) - reward, 2));
        tvCurrency.setVisibility(price == 0 ? View.GONE : View.VISIBLE);

        // A free ticket counts the guests plus the user, so 2 guests give 3; a paid one uses the
        // quantity. The count chooses the plural form and also fills its placeholder.
        final int ticketNumber = ticket.getPrice() == 0 ? ticket.getGuestCount() + 1 : ticket.getQuantity();
        tvTicketNumber.setText(resources.getQuantityString(R.plurals.purchase_completed_ticket_number, ticketNumber, ticketNumber));

        // The plan date is in seconds and is compared with the current time in seconds; a date
        // equal to now is not treated as past.
        boolean isPastEvent = plan.getDate() < timeProvider.currentTimeSeconds();

        ivPastStamp.setVisibility(isPastEvent ? View.VISIBLE : View.GONE);

        // The seconds are multiplied by 1000 to give the milliseconds Date expects; both patterns
        // come from string resources and use the default locale.
        String dateText = timeProvider.formatDateText(new SimpleDateFormat(resources.getString(R.string.date_format_ticket_date)).format(new Date(plan.getDate() * 1000L)));
        String timeText = timeProvider.formatDateText(new SimpleDateFormat(resources.getString(R.string.date_format_ticket_time)).format(new Date(plan.getDate() * 1000L)));
        // The strike-through covers the whole text, from 0 to its length.
        if (isPastEvent) {
            Spannable dateRef = new SpannableString(dateText);
            dateRef.setSpan(strikethroughSpan, 0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Spannable timeRef = new SpannableString(timeText);
            timeRef.setSpan(strikethroughSpan, 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvDate.setText(dateRef);
            tvTime.setText(timeRef);
        } else {
            tvDate.setText(dateText);
            tvTime.setText(timeText);
        }

        // Past events are drawn in grey and upcoming ones in black, with the same rule for the
        // date and the time.
        int dateFillColor = isPastEvent ? resources.getColor(R.color.grey_secondary_midnight) : resources.getColor(R.color.black_primary_midnight);
        tvDate.setTextColor(dateFillColor);

        int timeFillColor = isPastEvent ? resources.getColor(R.color.grey_secondary_midnight) : resources.getColor(R.color.black_primary_midnight);
        tvTime.setTextColor(timeFillColor);

        tvName.setText(userPreferences.getUserName());
    }
}
