/*
 * Gets its typeface while being constructed: the constructor injects the view through the
 * application object and then sets the medium typeface from the injected TypefaceManager.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalverex.fever.ui.application.FeverApplication;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

/* This component, will force the text view where is included to have
 * Maisonneue Medium Font
 */
public class MaisonNeueMediumTextView extends TextView {

    @Inject
    protected TypefaceManager typefaceManager;

    /**
     * Delegates with defStyle 0, so both constructors go through the injection.
     */
    public MaisonNeueMediumTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaisonNeueMediumTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // When there is no application context, injection and restyling are skipped and the
        // default typeface stays. Otherwise the cast requires a FeverApplication.
        if (getContext().getApplicationContext() != null) {
            FeverApplication feverApplication = (FeverApplication) getContext().getApplicationContext();
            feverApplication.inject(this);
            setTypeface(typefaceManager.getMediumTypeface());
        }
    }
}
