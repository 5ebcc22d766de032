/*
 * Base renderer for activity rows. render casts the data to an ActivityEvent, picks an icon and
 * header string from its numeric type, formats its date, and then passes the event's item to the
 * subclass through renderItem. injectViews must fill the view fields before render touches them,
 * and bind forwards to the bindEvent hook.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.activity.ActivityEvent;
import com.jalverex.fever.ui.transformations.RoundedCornersTransform;
import com.jalverex.fever.utils.TimeProvider;
import com.g.b.ag;
import com.g.b.bg;

public abstract class ActivityEventRenderer<T> extends BaseRenderer {
	@InjectView(R.id.tv_activity_event_date)
	TextView eventDate;
	@InjectView(R.id.iv_action_icon)
	ImageView actionIcon;
	@InjectView(R.id.tv_header_text)
	TextView headerText;
	bg             imageLoader;
	final TimeProvider  dateFormatter;
	final ag   imageBuilder;
	RoundedCornersTransform avatarTransform;

	/**
	 * Subclass hook that render calls last. The item is the event's item cast unchecked to T, so a
	 * type mismatch surfaces only when the subclass uses it.
	 */
	abstract void renderItem(final Context context, T item, int position, boolean isFirst, boolean isLast);

	/**
	 * Does nothing by default, so a bind has no effect unless a subclass overrides this.
	 */
	public void bindEvent(final View view, final ActivityEvent event) {
	}

	@Override
	public void bind(final View view, final Object ctx) {
		bindEvent(view, (ActivityEvent) ctx);
	}

	@Override
	public final void render(final Context context, final Object data, int position, boolean isFirst, boolean isLast) {
		final ActivityEvent event = (ActivityEvent) data;
		if (imageLoader == null) {
			avatarTransform = new RoundedCornersTransform(context.getResources().getDimensionPixelSize(R.dimen.avatar_rounded_corners));
		}
		// Types 0, 3 and 5 each get their own icon and text, and every other value falls to the
		// purchase row; for example, type 1 shows the purchase icon.
		switch (event.getType()) {
			case 0:
				actionIcon.setImageResource(R.drawable.icon_follow_profile_normal);
				headerText.setText(context.getString(R.string.profile_activity_event_followed));
				break;
			case 3:
				actionIcon.setImageResource(R.drawable.icon_endorse_profile_normal);
				headerText.setText(context.getString(R.string.profile_activity_event_endorse));
				break;
			case 5:
				actionIcon.setImageResource(R.drawable.icon_join_profile_normal);
				headerText.setText(context.getString(R.string.profile_activity_event_join));
				break;
			default:
				actionIcon.setImageResource(R.drawable.icon_purchase_profile_normal);
				headerText.setText(context.getString(R.string.profile_activity_event_purchase));
				break;
		}
		eventDate.setText(dateFormatter.formatDate(event.getDate()));
		// Runs after the shared icon, header and date are filled, so the subclass sees those views
		// already set.
		renderItem(context, (T) event.getItem(), position, isFirst, isLast);
	}


	ActivityEventRenderer(final int cardType, final com.f.a.d.b_2 holderFactory, final TimeProvider dateFormatter, final ag imageBuilder) {
		super(cardType, holderFactory);
		this.dateFormatter = dateFormatter;
		this.imageBuilder = imageBuilder;
	}

	@Override
	public void injectViews(final View view) {
		ButterKnife.inject(this, view);
	}
}
