/*
 * Fills TrendsetterUserViewPresenter's followers text and avatar image fields from the bound
 * layout when ButterKnife.inject runs. Both ids are required, and reset clears the two fields.
 */
package com.jalverex.fever.ui.presenters.users;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class TrendsetterUserViewPresenter$$ViewInjector {
  public static void inject(Finder finder, TrendsetterUserViewPresenter target, Object source) {
    target.tvFollowers = (TextView) finder.findRequiredView(source, R.id.tv_followers_number, "field 'tvFollowers'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
  }

  public static void reset(TrendsetterUserViewPresenter target) {
    target.tvFollowers = null;
    target.ivAvatar = null;
  }
}
