/*
 * Fills UserViewPresenter's avatar, primary and secondary text fields from the bound layout.
 * iv_avatar and tv_primary are required, while tv_secondary is looked up as optional and left null
 * when the layout lacks it.
 */
package com.jalverex.fever.ui.presenters.users;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class UserViewPresenter$$ViewInjector {
  public static void inject(Finder finder, UserViewPresenter target, Object source) {
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.primaryText = (TextView) finder.findRequiredView(source, R.id.tv_primary, "field 'primaryText'");
    target.secondaryText = (TextView) finder.findOptionalView(source, R.id.tv_secondary);
  }

  public static void reset(UserViewPresenter target) {
    target.avatar = null;
    target.primaryText = null;
    target.secondaryText = null;
  }
}
