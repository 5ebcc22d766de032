/*
 * Binds MfsCardRenderer's four single fields and its cardViews list from the source. It also
 * attaches debounced click listeners to the invite button and the close icon; these call
 * onInvitationClicked and onCloseClicked. reset sets only the fields to null and leaves the
 * listeners on the views.
 */
package com.jalverex.fever.ui.renderers;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalverex.fever.R;

public class MfsCardRenderer$$ViewInjector {
  public static void inject(Finder finder, final MfsCardRenderer target, Object source) {
    target.tvMessage = (TextView) finder.findRequiredView(source, R.id.tv_mfs_plan_card_message, "field 'tvMessage'");
    target.tvFriendsCount = (TextView) finder.findRequiredView(source, R.id.tv_friends_count, "field 'tvFriendsCount'");
    View view;
    // One lookup fills the btInvite field and also serves as the click target for
    // onInvitationClicked.
    view = finder.findRequiredView(source, R.id.bt_invite, "field 'btInvite' and method 'onInvitationClicked'");
    target.btInvite = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInvitationClicked();
        }
      });
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_spinner, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClicked();
        }
      });
    // The message, friends count and invite button are in this list as well as in their own
    // fields, so they fade with the rest of the card when MfsCardRenderer changes state.
    target.cardViews = finder.listOf(
        finder.<View>findRequiredView(source, R.id.tv_mfs_plan_card_title, "cardViews"),
        finder.<View>findRequiredView(source, R.id.tv_friends_text, "cardViews"),
        finder.<View>findRequiredView(source, R.id.tv_you_have, "cardViews"),
        finder.<View>findRequiredView(source, R.id.tv_mfs_plan_card_message, "cardViews"),
        finder.<View>findRequiredView(source, R.id.tv_friends_count, "cardViews"),
        finder.<View>findRequiredView(source, R.id.bt_invite, "cardViews")
    );
  }

  public static void reset(MfsCardRenderer target) {
    target.tvMessage = null;
    target.tvFriendsCount = null;
    target.btInvite = null;
    target.progressBar = null;
    target.cardViews = null;
  }
}
