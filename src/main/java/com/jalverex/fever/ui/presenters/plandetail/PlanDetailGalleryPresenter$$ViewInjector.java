/*
 * Binds the gallery presenter's view fields from a layout source and clears them again;
 * ButterKnife.inject in the presenter's bindViews reaches inject here.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.BlockableViewPager;

public class PlanDetailGalleryPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailGalleryPresenter target, Object source) {
    View view;
    // The background image may be absent from the layout, so this lookup yields null instead of
    // failing, and ivBackground can stay null.
    view = finder.findOptionalView(source, R.id.iv_background);
    target.ivBackground = (ImageView) view;
    // Pager and dots container are required; a missing id fails here, with the quoted field name
    // in the message.
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'vpGallery'");
    target.vpGallery = (BlockableViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.llDots = (LinearLayout) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailGalleryPresenter target) {
    target.ivBackground = null;
    target.vpGallery = null;
    target.llDots = null;
  }
}
