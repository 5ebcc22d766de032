/*
 * Fills an expanded invitation header through a LandingView. bindView binds the view, then sets
 * the text colour, the avatar and a line built from the invitation's host, title and location, and
 * bindDates sets the secondary line to a formatted time range. resources, landingView,
 * timeProvider and invitation are not assigned in this class and must be set before bindView or
 * bindDates, which dereference them.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.view.View;

import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.invitations.Invitation;
import com.jalverex.fever.ui.images.AvatarTransform;
import com.jalverex.fever.ui.presenters.interfaces.HeaderPresenterContract;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.utils.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvitationExpandedHeader implements HeaderPresenterContract {

    Resources resources;

    /**
     * Filled only when this object's view injector runs; bindView does not run it, so
     * setButtonListeners needs that injection first.
     */
    @InjectView(R.id.iv_close)
    View closeButton;

    LandingView landingView;

    TimeProvider timeProvider;
    Invitation invitation;

    @Override
    public final void bindView(View view) {

        this.landingView.bind(view);
        this.landingView.setPrimaryTextColor(resources.getColor(R.color.white_background_clouds));
        this.landingView.setAvatar(invitation.getAvatarUrl(),
                new AvatarTransform(
                        resources.getDimensionPixelSize(R.dimen.avatar_menu_profile_size)));
        this.landingView.setPrimaryText(
                resources.getString(R.string.invitation_plan_text,
                        invitation.getHostName(),
                        invitation.getPlanTitle(),
                        invitation.getLocation()));
    }

    @Override
    public final void bindDates(String venue, long beginDate, long endDate) {
        landingView.setSecondaryText(formatDateRange(beginDate,endDate));
    }

    @Override
    public final void setButtonListeners(View.OnClickListener closeClickListener,
                                         View.OnClickListener version1ClickListener) {
        closeButton.setOnClickListener(closeClickListener);
    }

    /**
     * Both times are seconds since the epoch, multiplied by 1000L into milliseconds, so 90 becomes
     * 90000. Each end uses its own pattern string and is formatted in SimpleDateFormat's default
     * time zone and locale, then passed through timeProvider.toLocalTime, and the two results are
     * joined with " - ".
     */
    @Override
    public final String formatDateRange(long beginDate, long endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                this.resources.getString(R.string.date_format_plan_detail_expanded));

        String formattedBeginDate = timeProvider.toLocalTime(
                dateFormat.format(new Date(beginDate * 1000L)));

        dateFormat = new SimpleDateFormat(
                this.resources.getString(R.string.date_format_plan_detail_expanded_end_time));

        String formattedEndDate = timeProvider.toLocalTime(
                dateFormat.format(new Date(endDate * 1000L)));

        return formattedBeginDate + " - " + formattedEndDate;
    }

}
