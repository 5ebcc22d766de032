/*
 * Connects the contacts list presenter to its layout: inject looks up each required view by id in
 * the source, casts the list to StickyListHeadersListView and stores each view in the presenter's
 * field.
 */
package com.jalverex.fever.ui.presenters.mfs;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MfsListPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.mfs.MfsListPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
    target.lvContacts = (StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  /**
   * Drops both view references so the presenter holds no views after unbinding.
   */
  public static void reset(com.jalverex.fever.ui.presenters.mfs.MfsListPresenter target) {
    target.lvContacts = null;
    target.emptyView = null;
  }
}
