/*
 * Follow-toggle row presenter that wraps another LandingView. Most calls go straight through to
 * that view, while setUser also shows or hides the on and off buttons, and setButtonStatus picks
 * which of them is opaque. bind must run first, because it fills the button fields and binds the
 * wrapped view to the same layout. A click on the clickable area passes the debouncer, may
 * crossfade the buttons, and hands a FollowChangedEvent to bus.c.
 */
package com.jalverex.fever.ui.presenters.users;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.d.FeedAction;
import com.jalverex.fever.datamodel.f.Contact;
import com.jalverex.fever.ui.b.FollowChangedEvent;
import com.jalverex.fever.ui.presenters.interfaces.FollowButtonView;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.g.b.bg;

public class FollowedUserViewPresenter implements FollowButtonView, LandingView {
    /**
     * Duration passed to animationUtils.fadeAnimation when a click crossfades from buttonOff to
     * buttonOn.
     */
    public static final int EXPECTED_CROSSFADE_DURATION = 100;
    @InjectView(R.id.iv_checkable_off)
    ImageButton buttonOff;

    @InjectView(R.id.iv_checkable_on)
    ImageButton buttonOn;

    @InjectView(R.id.iv_clickable_area)
    ImageView ivClickableArea;

    final Resources resources;
    final LandingView userViewInterface;
    final ClickFilter debouncer;
    final AnimationUtils animationUtils;
    /**
     * Id compared with each Contact in setUser; a match hides both buttons and disables clicks on
     * the clickable area.
     */
    final long activeUserId;
    final com.f.a.d.b_2 bus;

    public FollowedUserViewPresenter(com.f.a.d.b_2 bus,
                                     Resources resources,
                                     LandingView userViewInterface,
                                     ClickFilter debouncer,
                                     AnimationUtils animationUtils,
                                     long activeUserId) {
        this.resources = resources;
        this.userViewInterface = userViewInterface;
        this.debouncer = debouncer;
        this.animationUtils = animationUtils;
        this.activeUserId = activeUserId;
        this.bus= bus;
    }

    @Override
    public void bind(View view) {
        // Injects this presenter's views before the wrapped presenter binds the same view, so
        // later calls can reach both sets of fields.
        ButterKnife.inject(this, view);
        userViewInterface.bind(view);
    }

    @Override
    public void setPrimaryText(String text) {
        userViewInterface.setPrimaryText(text);
    }

    @Override
    public void setSecondaryText(String text) {
        userViewInterface.setSecondaryText(text);
    }

    @Override
    public void setUser(Contact user, bg callback) {
        userViewInterface.setUser(user, callback);

        // Example: with activeUserId 42 and a Contact whose id is 42, both buttons become GONE and
        // the clickable area loses its listener. Any other id shows both buttons.
        boolean iAmThisUser = user.getId() == activeUserId;
        buttonOn.setVisibility(iAmThisUser ? View.GONE : View.VISIBLE);
        buttonOff.setVisibility(iAmThisUser ? View.GONE : View.VISIBLE);
        // Either branch replaces the listener set during injection. After setUser, clicks reach
        // onClick only through this plain listener and the debouncer check inside onClick.
        if (iAmThisUser)
            ivClickableArea.setOnClickListener(null);
        else
            ivClickableArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowedUserViewPresenter.this.onClick(v);
                }
            });

        setButtonStatus(user.isFollowed());
    }

    @Override
    public void setButtonStatus(boolean followed) {
        // Both buttons stay in place and only alpha decides which one shows. A followed user gets
        // buttonOn at 1 and buttonOff at 0.
        if (followed) {
            buttonOff.setAlpha(0f);
            buttonOn.setAlpha(1f);
        } else {
            buttonOff.setAlpha(1f);
            buttonOn.setAlpha(0f);
        }
    }

    @Override
    public void setAvatar(String uri, bg callback) {
        userViewInterface.setAvatar(uri, callback);
    }

    @Override
    public void setAvatar(String uri, bg callback, int round) {
        userViewInterface.setAvatar(uri, callback, round);
    }

    @Override
    public void setAvatar(Uri uri, bg callback, int round) {
        userViewInterface.setAvatar(uri, callback, round);
    }

    @Override
    public void setUserWithAction(Contact user, bg callback, FeedAction action, int numberOfTickets) {
        userViewInterface.setUserWithAction(user, callback, action, numberOfTickets);
    }

    @Override
    public void setSecondaryTextColor(int id) {
        userViewInterface.setSecondaryTextColor(id);
    }

    @Override
    public void setPrimaryTextColor(int id) {
        userViewInterface.setPrimaryTextColor(id);
    }

    @Override
    public void setAvatar(int res) {
        userViewInterface.setAvatar(res);
    }

    @Override
    public Contact getUser() {
        return userViewInterface.getUser();
    }

    @OnClick(R.id.iv_clickable_area)
    public void onClick(View view) {
        // Clicks that debouncer.canClick rejects for this view id are dropped, as are clicks that
        // come before any user has been set.
        if (debouncer.canClick(view.getId())) {
            if (getUser() == null)
                return;

            Contact user = getUser();
            // The crossfade only runs for a user who is not yet followed; for a followed user no
            // animation starts here.
            if (!user.isFollowed()) {
                animationUtils.fadeAnimation(buttonOff, buttonOn, EXPECTED_CROSSFADE_DURATION).start();
            }
            // The event carries the follow state read before the click, not a toggled value, and
            // this method leaves the Contact unchanged.
            bus.c(new FollowChangedEvent(user.getId(), user.isFollowed(), user.getName()));
        }
    }
}
