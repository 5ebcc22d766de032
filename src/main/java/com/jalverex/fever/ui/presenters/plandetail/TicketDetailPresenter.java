/*
 * Wraps another TicketPresenter: bindViews and setTicketDetail forward to the delegate first. This
 * class then adds one inflated row per ticket code to llCodes. Each row gets the code text, and
 * its image view is passed to a request built from the code's image URL.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.tickets.Ticket;
import com.jalverex.fever.datamodel.tickets.TicketCode;
import com.jalverex.fever.ui.presenters.interfaces.TicketPresenter;
import com.g.b.ag;
import com.g.b.av;

import java.util.List;

public class TicketDetailPresenter implements TicketPresenter {

	final ag picasso;
	final TicketPresenter delegate;

	@InjectView(R.id.ll_codes) LinearLayout llCodes;

	public TicketDetailPresenter(final TicketPresenter delegate, final ag picasso) {
		this.delegate = delegate;
		this.picasso = picasso;
	}

	@Override public void bindViews(View rootView) {
		ButterKnife.inject(this, rootView);
		delegate.bindViews(rootView);
	}

	@Override public void setTicketDetail(final Ticket ticket) {
		delegate.setTicketDetail(ticket);

		final LinearLayout ticketCodesContainer = llCodes;

		List<TicketCode> codes = ticket.getCodes();
		LayoutInflater inflater = LayoutInflater.from(llCodes.getContext());

		// Rows are appended to whatever llCodes already holds; nothing is removed first.
		for (TicketCode code : codes) {
			// Inflated without a parent, so the row root's layout attributes are not applied;
			// addView then gives it default params.
			View codeViewLayout = inflater.inflate(R.layout.component_ticket_code, null, false);
			String url = code.getImageUrl();
			// An empty URL selects the no-argument picasso.a() call instead of a URL request; the
			// URL must be non-null, since isEmpty is called on it.
			av requestCreator = url.isEmpty() ? picasso.a() : picasso.a(url);
			requestCreator.a((ImageView) ButterKnife.findById(codeViewLayout, R.id.iv_image));
			TextView tvCode = ButterKnife.findById(codeViewLayout, R.id.tv_code);
			tvCode.setText(code.getCode());
			ticketCodesContainer.addView(codeViewLayout);
		}
	}
}
