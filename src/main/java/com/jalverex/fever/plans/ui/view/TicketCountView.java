/*
 * Stepper that shows a ticket count between a minimum and a maximum, with decrease and increase
 * buttons inside a pill-shaped card. The constructor reads the styled attributes, sizes the icons
 * and wires both buttons through updateCount. updateCount clamps the value, rewrites the label and
 * greys out a button at its bound. The ValueChangeListener hears every updateCount call, while the
 * TicketCountActionListener hears only clicks that actually moved the value.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.jalverex.fever.R;
import com.jalverex.fever.Styleables;
import com.jalverex.fever.ui.Trackable;
import com.google.android.material.card.MaterialCardView;

public class TicketCountView extends MaterialCardView implements Trackable {

    private final TextView countText;
    private ImageView increaseButton;
    private ImageView decreaseButton;

    /**
     * Both bounds are 0 until setRange runs; updateCount clamps currentValue into them.
     */
    private int minValue;
    private int maxValue;
    private int currentValue;

    private int countPluralRes;
    /**
     * Shown instead of the plural text when the count is 0; while null, the plural string is used
     * for 0 as well.
     */
    private String zeroText = null;

    private TicketCountActionListener actionListener;
    private ValueChangeListener valueChangeListener;

    public TicketCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_ticket_count, this);

        countText = findViewById(R.id.tvTicketCount);
        increaseButton = findViewById(R.id.tvIncreaseTickets);
        decreaseButton = findViewById(R.id.tvDecreaseTickets);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.TicketCountView, 0, 0);
        try {

            // Indices are positions in the Styleables.TicketCountView attribute array, and each
            // read falls back to the default given when the attribute is absent.
            int countTextStyleRes = typedArray.getResourceId(1, R.style.BlackBold_Medium);
            TextViewCompat.r(countText, countTextStyleRes);

            Resources resources = getResources();
            int defaultIconSize = resources.getDimensionPixelSize(R.dimen.size_12);

            int iconSize = typedArray.getDimensionPixelSize(0, defaultIconSize);
            countPluralRes = typedArray.getResourceId(4, R.plurals.screen__plan_detail__ticket_count);
            // -1 marks "not set", because getResourceId returns the supplied default when the
            // attribute is missing.
            int emptyTextResId = typedArray.getResourceId(3, -1);
            if (emptyTextResId != -1) {
                zeroText = getResources().getString(emptyTextResId);
            }
            int strokeWidth = typedArray.getDimensionPixelSize(2, 0);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
            setCardElevation(0);
            setElevation(0);
            setUseCompatPadding(false);
            v1(0, 0, 0, 0);

            // The casts assume the inflated layout puts both buttons directly inside a
            // LinearLayout; any other parent would throw ClassCastException.
            LinearLayout.LayoutParams increaseLayoutParams = (LinearLayout.LayoutParams) increaseButton.getLayoutParams();
            increaseLayoutParams.height = iconSize;
            increaseLayoutParams.width = iconSize;
            increaseButton.setLayoutParams(increaseLayoutParams);

            LinearLayout.LayoutParams decreaseLayoutParams = (LinearLayout.LayoutParams) decreaseButton.getLayoutParams();
            decreaseLayoutParams.height = iconSize;
            decreaseLayoutParams.width = iconSize;
            decreaseButton.setLayoutParams(decreaseLayoutParams);

            setStrokeColor(ContextCompat.d(getContext(), R.color.silver));
            setStrokeWidth(strokeWidth);

            // Once the height is known, round the card into a pill shape.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it run only once; returning false cancels
                    // this draw pass so the next frame uses the new radius, e.g. a height of 48 px
                    // gives a radius of 24.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    setRadius(getHeight() / 2f);
                    return false;
                }
            });
        } finally {
            // In finally, so the TypedArray is released even if one of the reads throws.
            typedArray.recycle();
        }

        decreaseButton.setOnClickListener(view -> {
            // The step is computed before clamping and compared afterwards: at min 0, 0 - 1 = -1
            // is clamped back to 0, so -1 != 0 and onDecrement is skipped, though the
            // ValueChangeListener still gets 0.
            int newValue = currentValue - 1;
            updateCount(newValue);
            if (newValue == currentValue && actionListener != null) {
                actionListener.onDecrement();
            }
        });
        increaseButton.setOnClickListener(view -> {
            int newValue = currentValue + 1;
            updateCount(newValue);
            if (newValue == currentValue && actionListener != null) {
                actionListener.onIncrement();
            }
        });

        // Runs before any setRange, with min and max both 0, so the count starts at 0 and shows
        // zeroText if one was set; no listener is attached yet.
        updateCount(1);
    }

    private void updateCount(int newValue) {
        // With range 1..6, a value of 9 becomes 6 and -2 becomes 1.
        currentValue = Math.max(minValue, Math.min(maxValue, newValue));
        // The count is passed twice: once to pick the plural form and once as the format argument.
        countText.setText(getResources().getQuantityString(countPluralRes, currentValue, currentValue));

        decreaseButton.setBackgroundResource(currentValue == minValue ? R.drawable.circle_low_grey : R.drawable.circle_ariel_ripple);
        increaseButton.setBackgroundResource(currentValue == maxValue ? R.drawable.circle_low_grey : R.drawable.circle_ariel_ripple);

        // Applied after the plural text, so it replaces the label only when the count is 0.
        if (currentValue == 0 && zeroText != null) {
            countText.setText(zeroText);
        }
        // Fires even when the value did not change, such as on a click at a bound or a setRange
        // that leaves the value in place.
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;

        // Clamps the current value into the new range and refreshes the label and button
        // backgrounds.
        updateCount(currentValue);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int newValue) {
        updateCount(newValue);
    }

    public void setEnabledView(boolean enable) {
        this.increaseButton.setEnabled(enable);
        this.decreaseButton.setEnabled(enable);
        // When disabled, both buttons are greyed regardless of the bounds; a later updateCount
        // sets the backgrounds from the bounds alone.
        this.decreaseButton.setBackgroundResource(currentValue == minValue || !enable ? R.drawable.circle_low_grey : R.drawable.circle_ariel_ripple);
        this.increaseButton.setBackgroundResource(currentValue == maxValue || !enable ? R.drawable.circle_low_grey : R.drawable.circle_ariel_ripple);
    }

    public void setTicketCountActionListener(TicketCountActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTicketCountViewListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    public String getTrackingValue() {
        return "tickets";
    }

    public interface TicketCountActionListener {
        void onIncrement();

        void onDecrement();
    }

    public interface ValueChangeListener {
        void onValueChanged(int newValue);
    }
}
