/*
 * Wires a ProfileUiDelegate to a view hierarchy. inject looks up each annotated view by id under
 * source, stores it in the matching delegate field, and installs a click listener that forwards to
 * the delegate's handler. reset later drops those field references. The notifications and rewards
 * rows are looked up twice, once for their click handlers and once to build the sections list.
 */
package com.jalverex.fever.ui.uidelegates;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class ProfileUiDelegate$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileUiDelegate target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_followers_text, "field 'tvFollowers' and method 'onFollowersClicked'");
    target.tvFollowers = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onFollowersClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_following_text, "field 'tvFollowing' and method 'onFollowingClicked'");
    target.tvFollowing = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onFollowingClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow_unfollow_button, "field 'tvFollowUnfollowButton' and method 'onFollowUnfollowClicked'");
    target.tvFollowUnfollowButton = (CheckedTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onFollowUnfollowClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editable_tags, "field 'tvHashtags' and method 'onHashtagsClicked'");
    target.tvHashtags = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onHashtagsClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onAvatarClicked(v);
      }
    });
    // This row and the rewards row get click handlers but no dedicated field; they are reachable
    // only through sections.
    view = finder.findRequiredView(source, R.id.rl_notifications, "method 'onNotificationsClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onNotificationsClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rewards, "method 'onRewardsClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onRewardsClicked(v);
      }
    });
    // List order is fixed: index 0 is the notifications row and index 1 the rewards row, which
    // ProfileUiDelegate.bindView relies on.
    target.sections = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.rl_notifications, "sections"),
        finder.findRequiredView(source, R.id.rl_rewards, "sections")
    );
  }

  /**
   * Only the field references are cleared; the click listeners installed by inject stay on the
   * views and still hold the target.
   */
  public static void reset(ProfileUiDelegate target) {
    target.tvFollowers = null;
    target.tvFollowing = null;
    target.tvFollowUnfollowButton = null;
    target.tvHashtags = null;
    target.ivAvatar = null;
    target.sections = null;
  }
}
