package com.jalverex.fever.ui.presenters;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;

import com.jalverex.fever.R;

/**
 * Binds and clears the {@code @InjectView} fields of {@code SearchActionBarPresenter}.
 */
public class SearchActionBarPresenter$$ViewInjector {
    /**
     * Looks up the required views inside the given source and assigns them to the target's fields.
     */
    public static void inject(ButterKnife$Finder finder, SearchActionBarPresenter target, Object view){
        // Every lookup is required, so a layout missing any of the four ids fails here instead of
        // leaving a null field.
        target.etSearch =(EditText) finder.findRequiredView(view, R.id.et_search, "field 'etSearch'");
        target.tvCancel =(TextView) finder.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel'");
        target.ivClear =(ImageView) finder.findRequiredView(view, R.id.iv_clear, "field 'ivClear'");
        target.ivIcon =(ImageView) finder.findRequiredView(view, R.id.iv_icon, "field 'ivIcon'");

    }

    /**
     * Clears the injected view fields of the target.
     */
    public static void reset(SearchActionBarPresenter target){
        // After reset, any presenter method that touches these views throws until the next inject.
        target.etSearch = null;
        target.tvCancel = null;
        target.ivClear = null;
        target.ivIcon = null;

    }

}
