package com.jalverex.fever.ui.presenters.interfaces;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.ticket.Ticket;
import com.jalverex.fever.utils.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * This class is the presenter for the grouped ticket view showing information about a purchased ticket
 */
public class GroupedTicketViewPresenter implements TicketPresenter {

    final TimeProvider timeProvider;
    final Resources resources;

    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_address)
    TextView tvLocation;

    /**
     * Constructs a ticket view presenter where the views will be initialized in the bind method
     */
    @Inject
    public GroupedTicketViewPresenter(TimeProvider timeProvider, Resources resources) {
        this.timeProvider = timeProvider;
        this.resources = resources;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void bind(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void bindTicket(Ticket ticket) {
        // Each bind overwrites every field, so a recycled view never shows stale ticket data.
        tvTicketNumber.setText(String.valueOf(ticket.getTicketNumber()));
        tvTitle.setText(ticket.getPlan().getTitle());
        tvLocation.setText(ticket.getPlan().getPlace().getAddress());

        // Day of the week followed by the formatted plan date
        String datePattern = resources.getString(R.string.date_format_ticket_date);
        // The plan date is in seconds; multiplied by 1000L to get milliseconds, e.g. 1000 becomes
        // 1000000. The long literal avoids int overflow.
        long planDate = ticket.getPlan().getDate() * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(planDate));

        // Builds "weekday, date": the weekday name from the calendar, then the resource pattern's
        // output with its first letter capitalised.
        String formattedDate = new StringBuilder(timeProvider.
                formatDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)))
                .append(", ")
                .append(timeProvider.
                        capitalize(new SimpleDateFormat(datePattern).format(new Date(planDate))))
                .toString();
        tvDate.setText(formattedDate);
    }
}
