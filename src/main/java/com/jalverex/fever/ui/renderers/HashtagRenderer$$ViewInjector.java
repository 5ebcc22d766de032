/*
 * Assigns HashtagRenderer's two TextView fields through ButterKnife's Finder, where each id must
 * exist, and reset sets both back to null.
 */
package com.jalverex.fever.ui.renderers;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class HashtagRenderer$$ViewInjector {
  public static void inject(Finder finder, final HashtagRenderer target, Object source) {
    target.tvHashtagName = (TextView) finder.findRequiredView(source, R.id.tv_hashtag_name, "field 'tvHashtagName'");
    target.tvHash = (TextView) finder.findRequiredView(source, R.id.tv_hash, "field 'tvHash'");
  }

  public static void reset(HashtagRenderer target) {
    target.tvHashtagName = null;
    target.tvHash = null;
  }
}
