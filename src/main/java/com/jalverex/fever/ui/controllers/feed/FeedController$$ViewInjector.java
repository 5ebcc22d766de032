/*
 * Binds the feed screen's list, swipe-refresh layout and empty view into a FeedController, and
 * routes list item clicks to onFeedItemClicked with the clicked row view and its position. reset
 * sets the three fields back to null.
 */
package com.jalverex.fever.ui.controllers.feed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class FeedController$$ViewInjector {
  public static void inject(Finder finder, final FeedController target, Object view) {
    View view2;
    view2 = finder.findRequiredView(view, R.id.lv_data, "field 'lvFeed' and method 'onFeedItemClicked'");
    target.lvFeed = (ListView) view2;
    ((AdapterView<?>) view2).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes the raw list position, which counts header rows. onFeedItemClicked checks it
          // against the header and item counts.
          target.onFeedItemClicked(p1, p2);
        }
      });
    target.srlLayout = (SwipeRefreshLayout) finder.findRequiredView(view, R.id.srl_layout, "field 'srlLayout'");
    target.emptyView = finder.findRequiredView(view, R.id.v_empty_view, "field 'emptyView'");
  }

  public static void reset(FeedController target) {
    target.lvFeed = null;
    target.srlLayout = null;
    target.emptyView = null;
  }
}
