/*
 * Shows the user who recommended a plan. readArguments stores the prescriber id, action index and
 * quantity. bindViews then injects the views, creates the rounded-corners transform, binds the
 * landing view, sets visibility from the id and, for an id other than -1, executes a
 * GET_USER_PROFILE request. setPrescriber hands the user, transform, action and quantity to the
 * landing view and sets its text colors. readArguments must come before bindViews, or prescriberId
 * is still 0 and a request goes out for id 0.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.plans.FeedAction;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.ui.presenters.interfaces.PrescriberPresenterContract;
import com.jalverex.fever.ui.transforms.RoundedCornersTransform;
import com.g.b.bg;

public class PlanDetailPrescriberPresenter implements PrescriberPresenterContract {

	final LandingView landingView;
	final RequestFactory requestFactory;
	final DataExecutor requestManager;
	final Resources resources;

	@InjectView(R.id.v_prescriber) View prescriberView;
	@InjectView(R.id.iv_indicator) View prescriberIndicator;

	FeedRequestFactory prescriber;
	long prescriberId;
	int prescriberAction;
	int prescriberQuantity;
	/**
	 * Built in bindViews and passed on by setPrescriber, so it is null if bindViews has not run.
	 */
	bg circleTransform;
	View rootView;

	public PlanDetailPrescriberPresenter(final LandingView landingView, final Resources resources,
	                                     final DataExecutor requestManager,
	                                     final RequestFactory requestFactory) {

		this.landingView = landingView;
		this.resources = resources;
		this.requestManager = requestManager;
		this.requestFactory = requestFactory;
	}

	@Override public void bindViews(View rootView) {
		ButterKnife.inject(this, rootView);

		circleTransform =
				new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners));

		landingView.bind(prescriberView);

		this.rootView = rootView;
		// INVISIBLE rather than GONE, so the prescriber area keeps its space in the layout when
		// there is no prescriber.
		this.prescriberView.setVisibility(prescriberId != -1 ? View.VISIBLE : View.INVISIBLE);
		this.prescriberIndicator.setVisibility(prescriberId != -1 ? View.VISIBLE : View.INVISIBLE);

		if (prescriberId != -1) {
			// The id travels as a single string parameter; id 42 gives an array holding the one
			// string 42.
			String[] ids = new String[]{ Long.toString(prescriberId) };
			requestManager.execute(requestFactory.createRequest(RequestType.GET_USER_PROFILE, RequestBuilder.newBuilder().setParams(ids).build()));
		}
	}

	@Override public void setPrescriber(final FeedRequestFactory prescriber) {

		this.prescriber = prescriber;
		final bg transform = circleTransform;
		// prescriberAction is an ordinal into FeedAction.values(), so it must lie between 0 and
		// the constant count minus 1; a value of 2 picks the third constant.
		FeedAction[] actions = FeedAction.values();
		landingView.setUserWithAction(this.prescriber, transform, actions[prescriberAction], prescriberQuantity);
		landingView.setPrimaryTextColor(resources.getColor(R.color.white_background_clouds));
		landingView.setSecondaryTextColor(resources.getColor(R.color.white_text_70));
	}

	@Override public void readArguments(final Bundle arguments) {
		// All three default to -1 when absent; bindViews treats an id of -1 as no prescriber.
		prescriberId = arguments.getLong("extra_prescriber_id", -1L);
		prescriberAction = arguments.getInt("extra_prescriber_action", -1);
		prescriberQuantity = arguments.getInt("extra_prescriber_quantity", -1);
	}
}
