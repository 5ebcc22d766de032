/*
 * Fills the description panel: setDescription puts a hashtag title, or a fixed resource string
 * when there are no hashtags, above the plan description. bindView must run first so both text
 * views are injected.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.social.HashtagData;
import com.jalverex.fever.ui.presenters.interfaces.DescriptionPresenterContract;

import java.util.List;

/**
 * This class represents a presenter for the Description panel with the hashtag title and the Plan
 * description.
 */
public class PlanDetailDescriptionPresenter implements DescriptionPresenterContract {

    @InjectView(R.id.tv_description)
    TextView tvDescription;
    @InjectView(R.id.tv_description_title)
    TextView tvDescriptionTitle;

    final Resources resources;

    public PlanDetailDescriptionPresenter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final void bindView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public final void setDescription(List<HashtagData> hashtags, String description) {

        // A null list and an empty list both fall back to the resource title, so
        // getTitleFromHashTags never gets an empty list from here.
        tvDescriptionTitle.setText(
                (hashtags == null || hashtags.isEmpty())
                        ? resources.getString(R.string.details_description_title)
                        : getTitleFromHashTags(hashtags) );

        tvDescription.setText(description);
    }

    /**
     * This method generates the title from the HashTag list.
     *
     * @param list List<HashtagData>  HashTag list
     * @return String Title
     */
    private String getTitleFromHashTags(List<HashtagData> list) {
        // Each tag becomes "#tag " in list order, so the tags art and music give "#art #music "
        // with a trailing space, and a null tag appears as "#null ".
        final String hashTagFormat = "#%s ";
        final StringBuilder hashTagBuilder = new StringBuilder();
        for (HashtagData hashTag : list) {
            hashTagBuilder.append(String.format(hashTagFormat, hashTag.getTag()));
        }
        return hashTagBuilder.toString();
    }
}
