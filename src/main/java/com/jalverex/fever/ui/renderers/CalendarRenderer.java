/*
 * Renders a calendar plan card. The plan body goes to a shared PlanRenderer, while this class
 * fills up to three attendee avatars, their separators and an attendance line, and turns clicks
 * into navigation events. injectViews must run first, since it fills both this class's view fields
 * and the PlanRenderer's. bind then attaches listeners once through setupAttendees, and render
 * draws each plan.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.events.NavigationEvent;
import com.jalverex.fever.datamodel.feed.Plan;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.transformations.PlanStyle;
import com.jalverex.fever.ui.transformations.RoundedCornersTransform;
import com.jalverex.fever.ui.fragments.AttendeesListFragment;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.TimeProvider;
import com.g.b.ag;

import java.util.ArrayList;
import java.util.List;

public class CalendarRenderer extends BaseRenderer implements View.OnClickListener {
	@InjectViews({R.id.iv_see_attendee_list, R.id.iv_third_attendee, R.id.iv_second_attendee, R.id.iv_first_attendee})
	List<View>             attendeeAvatars;
	@InjectViews({R.id.iv_see_attendee_separator, R.id.iv_third_attendee_separator, R.id.iv_second_attendee_separator, R.id.iv_first_attendee_separator})
	List<View>             attendeeSeparators;
	@InjectView(R.id.tv_attendance)
	TextView               tvAttendance;
	@InjectView(R.id.ll_attendees)
	View                   llAttendees;
	PlanRenderer           planRenderer;
	/**
	 * Stays true until setupAttendees has attached listeners, so later binds skip that work.
	 */
	boolean                listenersPending = true;
	RoundedCornersTransform avatarTransform;
	ColorDrawable           placeholderDrawable;
	final TimeProvider         dateFormatter;
	final AppUtils             appUtils;
	final ClickFilter          clickGuard;
	final ag          imageBuilder;
	final PlanStyle            planStyle;

	CalendarRenderer(final int cardType, final com.f.a.d.b_2 holderFactory, final TimeProvider dateFormatter,
	                 final AppUtils appUtils, final ClickFilter clickGuard, final ag imageBuilder,
	                 final PlanRenderer planRenderer) {
		super(cardType, holderFactory);
		this.dateFormatter = dateFormatter;
		this.appUtils = appUtils;
		this.clickGuard = clickGuard;
		this.imageBuilder = imageBuilder;
		this.planRenderer = planRenderer;

		planStyle = new PlanStyle();
	}

	@Override
	public final void bind(final View v, final Object ctx) {
		setupAttendees();
	}

	@Override
	public final void render(final Context context, final Object data, int position, boolean isFirst, boolean isLast) {
		renderPlan(context, (Plan) data, position, isFirst, isLast);
	}

	@Override
	public final void injectViews(final View view) {
		ButterKnife.inject(this, view);
		planRenderer.injectViews(view);
	}

	/**
	 * The first call replaces the debouncing listeners on the container and the attendance text
	 * with this renderer directly, so those two clicks rely on clickGuard alone.
	 * PlanRenderer.onBind runs on every call.
	 */
	public final void setupAttendees() {
		if (listenersPending) {
			llAttendees.setOnClickListener(this);
			tvAttendance.setOnClickListener(this);

			// Index 0 is the see-all icon, following the id order in the injection annotation.
			View src = attendeeAvatars.get(0);
			View target = llAttendees;
			if (target != null && src != null) {
				// post queues the runnable to run later on the view's thread instead of during
				// this call.
				target.post(new AttendeesPostRunnable(this, src, target));
			}

			listenersPending = false;
		}
		planRenderer.onBind();
	}

	public final void renderPlan(final Context context, final Plan plan, int position, boolean isFirst, boolean isLast) {
		// Both objects are created together on the first render because they need a Context, so
		// checking one is enough.
		if (avatarTransform == null) {
			avatarTransform = new RoundedCornersTransform(context.getResources().getDimension(R.dimen.avatar_rounded_corners));
			placeholderDrawable = new ColorDrawable(context.getResources().getColor(R.color.grey_secondary_midnight));
		}

		planRenderer.renderPlan(context, plan, position, isFirst, isLast);
		planRenderer.loadImage(plan, placeholderDrawable, planStyle);

		// Set up attendee thumbs
		final List<FeedRequestFactory> attendees = new ArrayList<FeedRequestFactory>(plan.getFriendAttendees());

		// Friends come first, then the general attendee list, so friends take the visible slots
		// first. For example, 2 friends and 5 others give 7 entries and an attendeeCount of 3.
		attendees.addAll(plan.getAttendees());

		final int attendeeCount = Math.min(3, attendees.size()); // Show 3 since we have a block for see all

		// The see-all separator shows only if at least one avatar will; with no attendees it is
		// hidden.
		attendeeSeparators.get(0).setVisibility(attendeeCount > 0 ? View.VISIBLE : View.GONE);

		// onClick reads this Long tag to open the attendee list.
		attendeeAvatars.get(0).setTag(plan.getId()); // Static element links to attendees
		// The order in the attendeeAvatars list is reversed with regards to the visual

		// Always show 3 or less
		ButterKnife.apply(attendeeAvatars, new AttendeeAvatarAction(this, attendees, attendeeCount, plan.getId()));
		// Gets only the count, so the separators track how many avatars are shown.
		ButterKnife.apply(attendeeSeparators, new AttendeeSeparatorAction(this, attendeeCount));
		final Long planId = plan.getId();
		final int attendanceCount = plan.getAttendeeCount();

		tvAttendance.setTag(planId);
		// With zero attendees the listener is removed, so tapping the empty-state text does
		// nothing.
		tvAttendance.setOnClickListener(attendanceCount > 0 ? this : null);
		tvAttendance.setText(attendanceCount > 0 ? context.getResources().getQuantityString(R.plurals.calendar_attendees_preview, attendanceCount, attendanceCount) : context.getString(R.string.calendar_attendees_preview_empty));
	}

	@Override
	@OnClick({R.id.iv_see_attendee_list, R.id.iv_third_attendee, R.id.iv_second_attendee, R.id.iv_first_attendee, R.id.ll_attendees, R.id.tv_attendance})
	public void onClick(final View v) {
		// A click is handled only when clickGuard allows this view id.
		if (clickGuard.isClickAllowed(v.getId())) {
			switch (v.getId()) {
				case R.id.iv_see_attendee_list:
				case R.id.tv_attendance:
					// Both views carry the plan id tag set in renderPlan, and the unboxing needs
					// that tag to be a non-null Long.
					final long planId = (Long) v.getTag();
					eventBus.post(new NavigationEvent(Screen.OPEN_ATTENDEES_FRAGMENT, AttendeesListFragment.newInstance(planId)));
					break;
				case R.id.iv_first_attendee:
				case R.id.iv_second_attendee:
				case R.id.iv_third_attendee:
					// A null tag is skipped; otherwise the tag must be a FeedRequestFactory.
					if (v.getTag() != null) {
						final long userId = ((FeedRequestFactory) v.getTag()).getId();
						eventBus.post(NavigationEvent.forUser(userId));
					}
					break;
				default:
					break;
			}
		}
	}
}
