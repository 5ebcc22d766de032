/*
 * Trendsetter row presenter that wraps another LandingView and adds a followers count and a square
 * avatar sized by avatarSize. bind injects its two views, binds the wrapped view to the same
 * layout, and fixes the avatar height. setUser forwards to the wrapped view first, then fills in
 * the count and starts its own picasso chain for ivAvatar. The other LandingView calls are
 * forwarded unchanged.
 */
package com.jalverex.fever.ui.presenters.users;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.d.FeedAction;
import com.jalverex.fever.datamodel.f.Contact;
import com.jalverex.fever.datamodel.f.TrendsetterUser;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.g.b.ag;
import com.g.b.bg;

public class TrendsetterUserViewPresenter implements LandingView {

    @InjectView(R.id.tv_followers_number)
    TextView tvFollowers;

    @InjectView(R.id.iv_avatar)
    ImageView ivAvatar;

    final LandingView userView;
    final ag picasso;
    /**
     * Used as the avatar's layout height in bind and as both size arguments of the picasso chain
     * in setUser.
     */
    final int avatarSize;

    public TrendsetterUserViewPresenter(LandingView userView, ag picasso, int avatarSize) {
        this.userView = userView;
        this.picasso = picasso;
        this.avatarSize = avatarSize;
    }

    @Override
    public void bind(View view) {
        ButterKnife.inject(this, view);
        userView.bind(view);

        // The cast needs ivAvatar's parent to hand out LinearLayout.LayoutParams, or it throws
        // ClassCastException. Only the height is changed; the width stays as the layout sets it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAvatar.getLayoutParams();
        layoutParams.height = avatarSize;
    }

    @Override
    public void setPrimaryText(String text) {
        userView.setPrimaryText(text);
    }

    @Override
    public void setSecondaryText(String text) {
        userView.setSecondaryText(text);
    }

    @Override
    public void setUser(Contact user, bg callback) {
        userView.setUser(user, callback);
        // The Contact must be a TrendsetterUser or this cast throws. A followers count of 1500
        // shows as "1500".
        tvFollowers.setText(Integer.toString(((TrendsetterUser) user).getStats().getFollowersCount()));
        // Runs after the wrapped setUser. This class and a wrapped UserViewPresenter both bind
        // R.id.iv_avatar, so both chains can target the same ImageView, and this one is issued
        // last.
        picasso.a(user.getAvatarUrl())
                .a(R.color.grey_secondary_midnight)
                .a(avatarSize, avatarSize)
                .c()
                .a(ivAvatar);
    }

    @Override
    public void setAvatar(String uri, bg callback) {
        userView.setAvatar(uri, callback);
    }

    @Override
    public void setAvatar(Uri uri, bg callback, int round) {
        userView.setAvatar(uri, callback, round);
    }

    @Override
    public void setAvatar(String uri, bg callback, int round) {
        userView.setAvatar(uri, callback, round);
    }

    @Override
    public void setUserWithAction(Contact user, bg callback, FeedAction action, int numberOfTickets) {
        userView.setUserWithAction(user, callback, action, numberOfTickets);
    }

    @Override
    public void setSecondaryTextColor(int id) {
        userView.setSecondaryTextColor(id);
    }

    @Override
    public void setPrimaryTextColor(int id) {
        userView.setPrimaryTextColor(id);
    }

    @Override
    public void setAvatar(int res) {
        userView.setAvatar(res);
    }

    @Override
    public Contact getUser() {
        return userView.getUser();
    }
}
