/*
 * Base for plan detail headers. After bindViews injects the views, setTitleAndDate fills the title
 * and a date text from formatDate for the start and end times, and setClickListeners wires the
 * close and optional share buttons. The constructor is package-private, so subclasses must sit in
 * this package.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.ui.presenters.interfaces.HeaderPresenterContract;
import com.jalverex.fever.utils.TimeProvider;

public abstract class PlanDetailHeaderPresenter implements HeaderPresenterContract {

	final TimeProvider dateFormatter;
	final Resources resources;
	final BusController eventBus;

	@InjectView(R.id.tv_title) TextView title;
	@InjectView(R.id.tv_event_date) TextView eventDate;
	@InjectView(R.id.iv_close) View closeButton;
	@Optional @InjectView(R.id.iv_share) View shareButton;

	PlanDetailHeaderPresenter(final TimeProvider dateFormatter, final Resources resources,
	                          final BusController eventBus) {
		this.dateFormatter = dateFormatter;
		this.resources = resources;
		this.eventBus = eventBus;
	}

	@Override public void bindViews(final View rootView) {
		ButterKnife.inject(this, rootView);
	}

	/**
	 * bindViews must run first, because both TextViews are dereferenced without null checks.
	 */
	@Override public void setTitleAndDate(final String title, final long startDate, final long endDate) {
		this.title.setText(title);
		this.eventDate.setText(formatDate(startDate, endDate));
	}

	@Override public void setClickListeners(final View.OnClickListener closeButtonClickListener, final View.OnClickListener shareButtonClickListener) {

		closeButton.setOnClickListener(closeButtonClickListener);

		// The share view is optional in the layout, so its listener is set only when the view was
		// found; the close listener is set in every case.
		if (shareButton != null) {
			shareButton.setOnClickListener(shareButtonClickListener);
		}
	}
}
