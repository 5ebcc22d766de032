/*
 * Renders a feed card. The plan part goes to PlanRenderer and the user header to the LandingView
 * presenter, while this class sets the date and an action line whose icon and text depend on the
 * item's action and count. bind attaches a header click listener for the item, and render marks
 * the plan expired when its date is already past.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.feed.FeedAction;
import com.jalverex.fever.datamodel.feed.FeedItem;
import com.jalverex.fever.datamodel.feed.Plan;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.ui.components.ColorBadge;
import com.jalverex.fever.ui.transformations.FeedCardHolder;
import com.jalverex.fever.ui.transformations.RoundedCornersTransform;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.utils.TimeProvider;

public class FeedRenderer extends BaseRenderer {
	@InjectView(R.id.tv_feed_date)
	TextView       feedDate;
	@InjectView(R.id.tv_secondary)
	TextView       action;
	@InjectView(R.id.rl_feed_user)
	View           headerView;

	final PlanRenderer           planRenderer;
	final LandingView      userPresenter;
	final TimeProvider        dateFormatter;

	RoundedCornersTransform avatarTransform;

	ColorBadge colorBadge;

	final FeedCardHolder feedCardHolder;

	public FeedRenderer(final int cardType, final TimeProvider dateFormatter, final PlanRenderer planRenderer, final LandingView userPresenter, final com.f.a.d.b_2 holderFactory) {
		super(cardType, holderFactory);
		this.userPresenter = userPresenter;
		this.feedCardHolder = new FeedCardHolder();
		this.planRenderer = planRenderer;
		this.dateFormatter = dateFormatter;
	}

	@Override
	public final void bind(final View v, final Object ctx) {
		final FeedItem feedItem = (FeedItem) ctx;

		// The plan itself is not needed to bind the plan renderer
		feedItem.getPlan();
		planRenderer.onBind();

		// A new listener is made on each bind, so it refers to the item currently bound.
		headerView.setOnClickListener(new FeedHeaderClickListener(this, feedItem));
	}

	@Override
	public final void render(final Context context, final Object data, int position, boolean isFirst, boolean isLast) {
		final FeedItem feedItem = (FeedItem) data;
		final Plan plan = feedItem.getPlan();
		final FeedRequestFactory user = feedItem.getUser();
		planRenderer.renderPlan(context, plan, position, isFirst, isLast);

		// Both are created together on the first render because they need a Context; later renders
		// reuse them.
		if (avatarTransform == null) {
			avatarTransform = new RoundedCornersTransform(context.getResources().getDimension(R.dimen.avatar_rounded_corners));
			colorBadge = new ColorBadge(context.getResources().getColor(R.color.grey_secondary_midnight));
		}

		// Uses the transform built above, so this call must follow the lazy setup.
		userPresenter.setUser(user, avatarTransform);

		feedDate.setText(dateFormatter.formatDate(feedItem.getDate()));

		String actionString;
		final int count = feedItem.getCount();

		// The action int indexes FeedAction's declaration order, so it must be in range or the
		// values() lookup throws.
		switch (FeedAction.values()[feedItem.getAction()]) {
			case JOINED:
				action.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_join_normal, 0, 0, 0);
				actionString = context.getResources().getString(R.string.feed_user_action_joined_list);
				break;
			case PURCHASED:
				action.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_purchase_normal, 0, 0, 0);
				// Zero purchases use a separate string instead of the plural; a count of 4 gives
				// the plural text formatted with 4.
				if (count == 0) {
					actionString = context.getString(R.string.feed_user_action_bought_tickets_zero);
				} else {
					actionString = context.getResources().getQuantityString(R.plurals.feed_user_action_bought_tickets, count, count);
				}
				break;
			case INVITED:
				// Invitations reuse the purchase icon.
				action.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_purchase_normal, 0, 0, 0);
				actionString = context.getResources().getQuantityString(R.plurals.feed_user_action_received_invitations, count, count);
				break;
			// Every other FeedAction constant shows the endorse icon and text.
			default:
				action.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_endorse_normal, 0, 0, 0);
				actionString = context.getResources().getString(R.string.feed_user_action_endorsed_event);
				break;
		}

		planRenderer.loadImage(plan, colorBadge, feedCardHolder);
		// A plan counts as expired only when its date is strictly before the current time from
		// TimeProvider.
		planRenderer.setExpired(plan.getDate() < TimeProvider.now());
		action.setText(actionString);
	}

	@Override
	public final void injectViews(final View view) {
		// headerView is null until ButterKnife.inject runs, so presenter binding has to come last.
		planRenderer.injectViews(view);
		ButterKnife.inject(this, view);
		userPresenter.bind(headerView);
	}
}
