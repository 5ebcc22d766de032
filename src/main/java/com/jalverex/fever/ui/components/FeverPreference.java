/*
 * A settings Preference that restyles its row each time it is bound. The title gets the demi
 * typeface and a dark color, and the summary gets the medium typeface and a grey color, with both
 * typefaces taken from the injected TypefaceManager.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

public class FeverPreference extends Preference {
    @Inject
    TypefaceManager typefaceManager;

    /**
     * Both constructors cast the application context to FeverApplication, so the cast only
     * succeeds in that application. They inject here because onBindView reads typefaceManager
     * later.
     */
    public FeverPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    public FeverPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView title = (TextView) view.findViewById(android.R.id.title);
        // Layouts without a title or summary view skip that styling instead of failing.
        if (title != null) {
            title.setTypeface(typefaceManager.getDemiTypeface());
            title.setTextColor(title.getResources().getColor(R.color.black_primary_midnight));
        }

        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setTypeface(typefaceManager.getMediumTypeface());
            summary.setTextColor(summary.getResources().getColor(R.color.grey_secondary_midnight));
        }
    }

}
