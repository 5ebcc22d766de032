/*
 * A SwitchPreference that keeps the platform switch behaviour but restyles its row on every bind.
 * The title gets the demi typeface and a dark color, and the summary gets the medium typeface and
 * a grey color.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

public class FeverSwitchPreference extends SwitchPreference {

    @Inject
    TypefaceManager typefaceManager;

    /**
     * Each constructor injects through the application, which must be a FeverApplication for the
     * cast to succeed. typefaceManager is only set after this call, and onBindView relies on it.
     */
    public FeverSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    public FeverSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((FeverApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView title = (TextView) view.findViewById(android.R.id.title);
        if (title != null) {
            title.setTypeface(typefaceManager.getDemiTypeface());
            title.setTextColor(title.getResources().getColor(R.color.black_primary_midnight));
        }

        // A layout without a summary view simply skips this styling.
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setTypeface(typefaceManager.getMediumTypeface());
            summary.setTextColor(summary.getResources().getColor(R.color.grey_secondary_midnight));
        }
    }

}
