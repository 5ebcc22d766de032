/*
 * Shows who attends a plan: a sentence built from friend names and a count, plus a row of attendee
 * avatars. updateAttendees copies both lists, drops currentUser from them and from the total, and
 * chooses a string-array entry by the number of friends and the remaining count. It then calls
 * renderAvatars with the copies and hides the container when the adjusted total is zero. bindView
 * must run first, since it stores attendeesContainer and injects the text, avatar row and see-more
 * views used there.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.datamodel.social.FeedRequestFactory;
import com.jalverex.fever.ui.presenters.interfaces.AttendeesPresenterContract;
import com.g.b.ag;
import com.g.b.bg;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a presenter for the Attendees list in the Plan Detail screen.
 */
public class PlanDetailAttendeesPresenter implements AttendeesPresenterContract {

    @InjectView(R.id.tv_attendees)
    TextView tvAttendees;
    @InjectView(R.id.ll_avatars)
    LinearLayout llAvatars;
    @InjectView(R.id.iv_see_more)
    ImageView ivSeeMore;

    final BusController bus;
    final Resources resources;
    final ag imageLoader;
    /**
     * Root view passed to bindView; its visibility follows the adjusted attendee count.
     */
    View attendeesContainer;
    bg avatarTransformation;

    /**
     * Compared by equals when it is removed from the lists in updateAttendees.
     */
    FeedRequestFactory currentUser;

    public PlanDetailAttendeesPresenter(BusController bus,
                                        Resources resources,
                                        ag imageLoader) {
        this.bus = bus;
        this.resources = resources;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void bindView(View view) {
        attendeesContainer = view;
        ButterKnife.inject(this, view);
    }

    private void renderAvatars(List<FeedRequestFactory> friends, List<FeedRequestFactory> others,
                               Context context, ag imageLoader,
                               bg transformation) {

        // Friends come first, so with more than six attendees the row shows friends before others.
        Iterator<FeedRequestFactory> avatars =
                Iterators.concat(friends.iterator(), others.iterator());

        // Read once per call from the context's resources and used for both width and height, so
        // each avatar is square.
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);

        llAvatars.removeAllViews();

        // The row was just cleared, so its child count covers only avatars added in this loop and
        // caps them at six.
        while (avatars.hasNext() && llAvatars.getChildCount() < 6) {

            FeedRequestFactory attendee = avatars.next();

            ImageView imageAvatar = new ImageView(context);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(avatarSize, avatarSize);

            params.setMargins(0,0,context.getResources().getDimensionPixelSize(R.dimen.plan_detail_attendees_padding),0);

            imageAvatar.setLayoutParams(params);

            // Each avatar gets its own listener carrying that attendee and this presenter.
            imageAvatar.setOnClickListener(new LlAttendeesClickListener(this,attendee));

            imageLoader.a(attendee.getAvatarUrl()).a(R.drawable.avatar_placeholder)
                    .a(transformation).a(imageAvatar);

            llAvatars.addView(imageAvatar);
        }
    }

    @Override
    public final void setSeeMoreListener(View.OnClickListener listener) {
        ivSeeMore.setOnClickListener(listener);
    }

    @Override
    public final void setTransformation(bg transform) {
        this.avatarTransformation = transform;
    }

    @Override
    public final void updateAttendees(List<FeedRequestFactory> others, List<FeedRequestFactory> friends, int totalAttending) {
        // The copies keep the removals below from changing the caller's lists; the parameters take
        // others before friends.
        List<FeedRequestFactory> othersCopy = new ArrayList<>(others);
        List<FeedRequestFactory> friendsCopy = new ArrayList<>(friends);
        int currentTotalAttending = totalAttending;
        String attendingText = "";

        // the current user is left out of the lists and of the count
        if (currentUser != null) {
            othersCopy.remove(currentUser);
            friendsCopy.remove(currentUser);
            // The total drops by one whenever currentUser is set, even if neither list contained
            // it.
            currentTotalAttending = totalAttending - 1;
        }

        Resources resources = this.resources;
        switch (friendsCopy.size()) {
            // No friends: entry 0 when exactly one other attends, otherwise entry 1 formatted with
            // the count, which also covers a count of zero.
            case 0:
                if (currentTotalAttending == 1) {
                    String[] values = resources.getStringArray(R.array.detail_attending_text_others);
                    attendingText = values[0];
                } else {
                    String[] values = resources.getStringArray(R.array.detail_attending_text_others);
                    attendingText = String.format(values[1], currentTotalAttending);
                }
                break;

            case 1:
                // The one friend is subtracted from the total, so a total of 4 leaves 3 others and
                // selects entry 2 with the friend's name and 3.
                int otherSize = currentTotalAttending - 1;

                if (otherSize == 0) {
                    String[] values = resources.getStringArray(R.array.details_attending_text_single_friend);
                    attendingText = String.format(values[0],
                            friendsCopy.get(0).getName());
                } else if (otherSize == 1) {
                    String[] values = resources.getStringArray(R.array.details_attending_text_single_friend);
                    attendingText = String.format(values[1],
                            friendsCopy.get(0).getName());
                } else {
                    String[] values = resources.getStringArray(R.array.details_attending_text_single_friend);
                    attendingText = String.format(values[2],
                            friendsCopy.get(0).getName(), otherSize);

                }
                break;

            // Two or more friends: only the first two are named and any further friends are
            // counted in amount, so three friends with a total of 7 give amount 5 and entry 2.
            default:
                int amount = currentTotalAttending - 2;
                if (amount == 0) {
                    String[] values = resources.getStringArray(R.array.details_attending_text_two_friends);
                    attendingText = String.format(values[0],
                            friendsCopy.get(0).getName(),
                            friendsCopy.get(1).getName());
                } else if (amount == 1) {
                    String[] values = resources.getStringArray(R.array.details_attending_text_two_friends);
                    attendingText = String.format(values[1],
                            friendsCopy.get(0).getName(),
                            friendsCopy.get(1).getName());
                } else {
                    String[] values = resources.getStringArray(R.array.details_attending_text_two_friends);
                    attendingText = String.format(values[2],
                            friendsCopy.get(0).getName(),
                            friendsCopy.get(1).getName(), amount);
                }
        }

        tvAttendees.setText(attendingText);
        renderAvatars(friendsCopy, othersCopy, tvAttendees.getContext(), imageLoader,
                avatarTransformation);
        // GONE only when the adjusted total is exactly zero; the text and the avatars are still
        // updated first.
        attendeesContainer.setVisibility(currentTotalAttending != 0 ? View.VISIBLE : View.GONE);
    }
}
