/*
 * Binds each widget field of the ticket view presenter to the view with the matching id in the
 * given source, and reset sets the same nine fields back to null. Unlike the selector, no click
 * listeners are set here. Each lookup uses findRequiredView, so a missing id fails with the given
 * field description.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class TicketViewPresenter$$ViewInjector {
    /**
     * tv_price here is the same id name the selector binds, but it resolves inside whatever source
     * is passed in.
     */
    public static void inject(Finder finder, TicketViewPresenter target, Object source) {
        target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvTicketNumber = (TextView) finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvCurrency = (TextView) finder.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency'");
        target.ivPastStamp = (ImageView) finder.findRequiredView(source, R.id.iv_past_event_stamp, "field 'ivPastStamp'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    }

    /**
     * Clears exactly the nine fields that inject set.
     */
    public static void reset(TicketViewPresenter target) {
        target.tvDate = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvLocation = null;
        target.tvTicketNumber = null;
        target.tvPrice = null;
        target.tvCurrency = null;
        target.ivPastStamp = null;
        target.tvName = null;
    }
}
