/*
 * Binds each widget field of the ticket selector presenter to the view with the matching id inside
 * the given source, and connects the add and remove buttons to the presenter's click handlers.
 * inject fills all ten fields, and reset sets the same ten fields back to null. ButterKnife calls
 * both, with the presenter as target. findRequiredView fails with the given field description when
 * an id is absent, so the layout must contain every listed id.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class TicketSelectorPresenter$$ViewInjector {
    /**
     * target is final because the two anonymous click listeners capture it; from then on each
     * listener keeps a reference to the presenter for as long as it stays set on its button.
     */
    public static void inject(Finder finder, final TicketSelectorPresenter target, Object source) {
        target.tvTicketPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvTicketPrice'");
        target.tvSubtotal = (TextView) finder.findRequiredView(source, R.id.tv_subtotal_price, "field 'tvSubtotal'");
        target.tvRewards = (TextView) finder.findRequiredView(source, R.id.tv_rewards, "field 'tvRewards'");
        target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotal'");
        target.tvTicketNumber = (TextView) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvTicketNumber'");
        target.tvRewardsAmount = (TextView) finder.findRequiredView(source, R.id.tv_rewards_price, "field 'tvRewardsAmount'");
        target.npTicketNumber = (NumberPicker) finder.findRequiredView(source, R.id.np_numbers, "field 'npTicketNumber'");
        View view;
        // The found view is used twice: it is cast to TextView for the field, and the click
        // listener is attached to the same object.
        view = finder.findRequiredView(source, R.id.bt_add, "field 'btAddTicket' and method 'onTicketAdded'");
        target.btAddTicket = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onTicketAdded();
                    }
                });
        // Same pattern as the add button: a click calls onTicketRemoved, which only acts once the
        // ticket details are loaded.
        view = finder.findRequiredView(source, R.id.bt_remove, "field 'btRemoveTicket' and method 'onTicketRemoved'");
        target.btRemoveTicket = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onTicketRemoved();
                    }
                });
        target.title = (TextView) finder.findRequiredView(source, R.id.tv_header, "field 'title'");
    }

    /**
     * Only the field references are cleared; the listeners that inject set on bt_add and bt_remove
     * stay on those views.
     */
    public static void reset(TicketSelectorPresenter target) {
        target.tvTicketPrice = null;
        target.tvSubtotal = null;
        target.tvRewards = null;
        target.tvTotal = null;
        target.tvTicketNumber = null;
        target.tvRewardsAmount = null;
        target.npTicketNumber = null;
        target.btAddTicket = null;
        target.btRemoveTicket = null;
        target.title = null;
    }
}
