package com.jalverex.fever.ui.presenters;

import android.widget.TextView;

import butterknife.ButterKnife$Finder;

import com.jalverex.fever.R;

/**
 * Binds and clears the {@code @InjectView} fields of {@code SectionViewPresenter}.
 */
public class SectionViewPresenter$$ViewInjector {
    /**
     * Looks up the required views inside the given source and assigns them to the target's fields.
     */
    public static void inject(ButterKnife$Finder finder, SectionViewPresenter target, Object view){
        // Both lookups are required, so the layout must contain both ids.
        target.titleText =(TextView) finder.findRequiredView(view, R.id.tv_section_title, "field 'titleText'");
        target.countText =(TextView) finder.findRequiredView(view, R.id.tv_section_count, "field 'countText'");

    }

    /**
     * Clears the injected view fields of the target.
     */
    public static void reset(SectionViewPresenter target){
        // After reset, setTitle and the other setters throw until the views are bound again.
        target.titleText = null;
        target.countText = null;

    }

}
