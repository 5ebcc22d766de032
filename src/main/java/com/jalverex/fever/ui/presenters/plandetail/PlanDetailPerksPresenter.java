/*
 * Lays plan perks into a LinearLayout by asking an adapter for each row view and adding the rows
 * directly, with no list recycling. bindViews must run before setPerks, and each setPerks call
 * replaces the earlier rows.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.plans.Perk;
import com.jalverex.fever.ui.presenters.interfaces.PerksPresenterContract;
import com.jalverex.fever.ui.renderers.common.RendererMode;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailPerksPresenter implements PerksPresenterContract {

	final com.f.a.b.a_2 imageLoader;
	com.f.a.a.a_2 perksAdapter;

	@InjectView(R.id.ll_perks) LinearLayout llPerks;
	@InjectView(R.id.tv_perks_title) TextView tvPerks;

	public PlanDetailPerksPresenter(com.f.a.b.a_2 imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override public void bindViews(View rootView) {
		ButterKnife.inject(this, rootView);
		llPerks.removeAllViews();
	}

	@Override public void setPerks(final List<Perk> perks) {
		perksAdapter =
				new com.f.a.a.a_2(new com.f.a.c.a_2(new ArrayList<Perk>(perks)), imageLoader, null, RendererMode.DEFAULT);

		llPerks.removeAllViews();

		for (int i = 0; i < perksAdapter.getCount(); i++) {
			View view = perksAdapter.getView(i, null, llPerks);
			// Rows before the last two lose their bottom border; with 5 perks rows 0 to 2 hide it
			// and rows 3 and 4 keep it. Each row view must contain iv_bottom_border.
			if (i < perksAdapter.getCount() - 2) {
				view.findViewById(R.id.iv_bottom_border).setVisibility(View.GONE);
			}
			llPerks.addView(view);
		}
	}
}
