/*
 * Base presenter for a user row: it binds an avatar image, a bold primary text and an optional
 * secondary text, and keeps the last Contact given to setUser. setUser fills in the name, subtitle
 * and avatar URL. setUserWithAction does the same, then replaces the secondary text with an icon
 * and phrase for the feed action. bind must come first, and setAvatar(Uri, ...) also needs a user
 * already set.
 */
package com.jalverex.fever.ui.presenters.users;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.d.FeedAction;
import com.jalverex.fever.datamodel.f.Contact;
import com.jalverex.fever.ui.components.AvatarTransformation;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.g.b.ag;
import com.g.b.bg;

public class UserViewPresenter implements LandingView {

    @InjectView(R.id.iv_avatar)
    protected ImageView avatar;

    @InjectView(R.id.tv_primary)
    TextView primaryText;

    @InjectView(R.id.tv_secondary)
    @Optional
    TextView secondaryText;

    /**
     * Pixel size read once from R.dimen.avatar_rounded_corners. The setAvatar overloads that take
     * a round argument use their parameter, not this field.
     */
    final int round;
    final ag picasso;
    final Resources resources;
    Contact user;

    public UserViewPresenter(ag picasso, Resources resources) {
        this.picasso = picasso;
        this.resources = resources;
        round = resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners);
    }

    @Override
    public void bind(View view) {
        ButterKnife.inject(this, view);
        // Keeps the current typeface family and only adds the bold style.
        primaryText.setTypeface(primaryText.getTypeface(), Typeface.BOLD);
    }

    @Override
    public void setPrimaryText(String text) {
        primaryText.setText(text);
    }

    @Override
    public void setSecondaryText(String text) {
        // secondaryText is null when the layout has no tv_secondary, and then this setter does
        // nothing.
        if (secondaryText != null)
            secondaryText.setText(text);
    }

    @Override
    public void setUser(Contact user, bg callback) {
        // Stored before the texts are set so that getUser and setAvatar(Uri, ...) can read it.
        this.user = user;
        setPrimaryText(user.getName());
        setSecondaryText(user.getSubtitle());
        setAvatar(user.getAvatarUrl(), callback);
    }

    @Override
    public void setAvatar(String uri, bg callback) {
        picasso.a(uri)
                .a(R.drawable.avatar_placeholder)
                .a(callback)
                .a(avatar);
    }

    @Override
    public void setAvatar(String uri, bg callback, int round) {
        picasso.a(uri)
                .a(round)
                .a(callback)
                .a(avatar);
    }

    @Override
    public void setAvatar(Uri uri, bg callback, int round) {
        // Reads getUser(), so setUser must have run first or this throws NullPointerException. The
        // transformation gets the user's name and the id as a decimal string.
        AvatarTransformation avatarTransformation = new AvatarTransformation(resources);
        avatarTransformation.setUserData(getUser().getName(), Long.toString(user.getId()));
        picasso.a(uri)
                .a(round)
                .a(callback)
                .b(avatarTransformation)
                .a(avatar);
    }

    @Override
    public void setUserWithAction(Contact user, bg callback, FeedAction action, int numberOfTickets) {
        String action_s;

        // Because equals is called on the constant, a null action falls through to the endorsed
        // branch, like any action other than INVITED, PURCHASED or JOINED.
        if (FeedAction.INVITED.equals(action)) {
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_purchase_normal, 0, 0, 0);
            action_s = primaryText.getContext().getResources().getQuantityString(R.plurals.feed_user_action_received_invitations, numberOfTickets, numberOfTickets);
        } else if (FeedAction.PURCHASED.equals(action)) {
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_purchase_normal, 0, 0, 0);
            // Zero tickets gets its own string. Otherwise the plural is chosen and formatted by
            // the count, so 3 picks the plural form for 3 and inserts 3.
            action_s = numberOfTickets == 0 ? primaryText.getContext().getResources().getString(R.string.feed_user_action_bought_tickets_zero) :
                    primaryText.getContext().getResources().getQuantityString(R.plurals.feed_user_action_bought_tickets, numberOfTickets, numberOfTickets);
        } else if (FeedAction.JOINED.equals(action)) {
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_join_normal, 0, 0, 0);
            action_s = primaryText.getContext().getString(R.string.feed_user_action_joined_list);
        } else {
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feed_endorse_normal, 0, 0, 0);
            action_s = primaryText.getContext().getString(R.string.feed_user_action_endorsed_event);
        }

        // setUser writes the subtitle into secondaryText, so the action text must be set after it
        // to stay visible. Unlike setSecondaryText, this method needs tv_secondary in the layout.
        setUser(user, callback);
        secondaryText.setText(action_s);
    }

    @Override
    public void setSecondaryTextColor(int id) {
        // The int goes to setTextColor as a colour value and is not looked up as a resource here.
        secondaryText.setTextColor(id);
    }

    @Override
    public void setPrimaryTextColor(int id) {
        primaryText.setTextColor(id);
    }

    @Override
    public void setAvatar(int res) {
        avatar.setImageResource(res);
    }

    @Override
    public Contact getUser() {
        // Null until setUser or setUserWithAction has run.
        return this.user;
    }
}
