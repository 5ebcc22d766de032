/*
 * Adds a position number to a row by wrapping another LandingView. Each LandingView call is
 * forwarded unchanged to the wrapped presenter, and only setPosition touches this class's own
 * view. bind must be called before setPosition, since it binds the wrapped presenter and then
 * injects the tv_number view into the number field.
 */
package com.jalverex.fever.ui.presenters.users;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.d.FeedAction;
import com.jalverex.fever.datamodel.f.Contact;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.ui.presenters.interfaces.PositionedUserView;
import com.g.b.bg;

public class ListedUserViewPresenter implements PositionedUserView, LandingView {

    @InjectView(R.id.tv_number)
    TextView number;
    /**
     * Receives every LandingView call. This class keeps no user of its own, so getUser reports
     * whatever the wrapped view holds.
     */
    final LandingView userViewPresenterInterface;

    public ListedUserViewPresenter(LandingView userView) {
        this.userViewPresenterInterface = userView;
    }

    @Override
    public void bind(View view) {
        // The wrapped presenter binds first, then tv_number is injected from the same view; a
        // layout without tv_number fails here.
        userViewPresenterInterface.bind(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void setPrimaryText(String text) {
        userViewPresenterInterface.setPrimaryText(text);
    }

    @Override
    public void setSecondaryText(String text) {
        userViewPresenterInterface.setSecondaryText(text);
    }

    @Override
    public void setUser(Contact user, bg callback) {
        userViewPresenterInterface.setUser(user, callback);
    }

    @Override
    public void setAvatar(String uri, bg callback) {
        userViewPresenterInterface.setAvatar(uri, callback);
    }

    @Override
    public void setAvatar(Uri uri, bg callback, int round) {
        userViewPresenterInterface.setAvatar(uri, callback, round);
    }

    @Override
    public void setAvatar(String uri, bg callback, int round) {
        userViewPresenterInterface.setAvatar(uri, callback, round);
    }

    @Override
    public void setUserWithAction(Contact user, bg callback, FeedAction action, int numberOfTickets) {
        userViewPresenterInterface.setUserWithAction(user, callback, action, numberOfTickets);
    }

    @Override
    public void setSecondaryTextColor(int id) {
        userViewPresenterInterface.setSecondaryTextColor(id);
    }

    @Override
    public void setPrimaryTextColor(int id) {
        userViewPresenterInterface.setPrimaryTextColor(id);
    }

    @Override
    public void setAvatar(int res) {
        userViewPresenterInterface.setAvatar(res);
    }

    @Override
    public Contact getUser() {
        return userViewPresenterInterface.getUser();
    }

    @Override
    public void setPosition(int position) {
        // Writes the value as plain decimal text with no offset, so position 0 shows "0" and 12
        // shows "12".
        number.setText(Integer.toString(position));
    }
}
