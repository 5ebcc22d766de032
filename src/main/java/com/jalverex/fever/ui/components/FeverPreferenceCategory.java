/*
 * A preference category header whose title is restyled on each bind with the demi typeface from
 * the injected TypefaceManager and a dark color. Unlike the other preferences here, it leaves any
 * summary untouched.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

public class FeverPreferenceCategory extends PreferenceCategory {
    @Inject
    TypefaceManager typefaceManager;

    /**
     * The cast assumes the application class is FeverApplication. Injection has to finish here
     * because onBindView reads typefaceManager.
     */
    public FeverPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    public FeverPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView title = (TextView) view.findViewById(android.R.id.title);
        // Skipped when the bound layout has no title view.
        if (title != null) {
            title.setTypeface(typefaceManager.getDemiTypeface());
            title.setTextColor(title.getResources().getColor(R.color.black_primary_midnight));
        }
    }

}
