/*
 * Shows a four-digit code as four pickers and reads it back as a string. bindView injects the
 * views and limits each picker to 0 through 9, so getCode, which needs bindView to have run,
 * yields exactly four digit characters. shakeContainer hands the container and the vibrator to
 * AnimationUtils.shake.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.jalverex.fever.R;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.ui.presenters.interfaces.CodeSelectorContract;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;

import java.util.List;

/**
 * This class represents a presenter for the four digit code selector.
 */
public class CodeSelectorPresenter implements CodeSelectorContract {

    @InjectView(R.id.ll_container)
    View llContainer;

    @InjectViews({R.id.np_thou, R.id.np_cent, R.id.np_dec, R.id.np_unit})
    List<NumberPicker> digitPickers;

    final AnimationUtils viewUtils;
    final Vibrator vibrator;
    final DataExecutor dataProvider;
    final RequestFactory networkDelegate;
    final ClickFilter helper;

    public Bundle arguments;

    public CodeSelectorPresenter(AnimationUtils viewUtils, Vibrator vibrator, DataExecutor dataProvider,
                                 RequestFactory networkDelegate, ClickFilter helper) {
        this.viewUtils = viewUtils;
        this.vibrator = vibrator;
        this.dataProvider = dataProvider;
        this.networkDelegate = networkDelegate;
        this.helper = helper;
    }

    @Override
    public final void bindView(View view) {

        ButterKnife.inject(this, view);

        // Set digit values
        ButterKnife.apply(digitPickers, new ButterKnife.Action<NumberPicker>() {
            // Min and max keep each picker to a single decimal digit, and wrapping lets the wheel
            // move from 9 to 0 and back.
            @Override
            public void apply(NumberPicker view, int index) {
                view.setMinValue(0);
                view.setMaxValue(9);
                view.setWrapSelectorWheel(true);
            }
        });
    }


    /**
     * Concatenates the values in list order with no padding needed, since each is one digit:
     * pickers at 0, 4, 0, 7 give "0407", keeping the leading zero that an integer would drop.
     */
    @Override
    public final String getCode() {
        return Integer.toString(digitPickers.get(0).getValue())
                + Integer.toString(digitPickers.get(1).getValue())
                + Integer.toString(digitPickers.get(2).getValue())
                + Integer.toString(digitPickers.get(3).getValue());
    }

    @Override
    public final void shakeContainer() {
        viewUtils.shake(llContainer, vibrator);
    }

    /**
     * Replaces any earlier bundle; null is stored as is.
     */
    @Override
    public final void setArguments(Bundle args) {
        this.arguments = args;
    }
}
