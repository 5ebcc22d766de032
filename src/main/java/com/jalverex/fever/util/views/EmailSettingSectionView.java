package com.jalverex.fever.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;

import com.jalverex.fever.R;
import com.jalverex.fever.Styleables;

/**
 * Class EmailSettingSectionView.
 * This is a Custom view which use the same primary attributes (icon, title, subtitle) and a switch
 * to build a generic single item for the e-mail setting.
 */
public class EmailSettingSectionView extends RelativeLayout {

    public interface OnEmailSettingChangedListener {
        void onChanged(boolean isEmailSettingActive);
    }

    private final ImageView iconView;

    private final TextView titleView;
    private TextView subtitleView;
    private final SwitchCompat switchView;

    private int iconRes;
    private final String title;
    private final String subtitle;

    // The first change only initialises the switch and is not reported
    private boolean ignoreNextChange = true;

    private OnEmailSettingChangedListener emailSettingsListener;

    /**
     * Called when a SectionView is created from XML and instantiates all the view and arguments.
     *
     * @param context The corresponding context.
     * @param attrs   The attributes of the corresponding XML view.
     */
    public EmailSettingSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            Styleables.SectionView,
            0, 0);

        try {
            // Same index order as the styleable array: 0 is the icon, 1 the subtitle and 2 the
            // title.
            iconRes = a.getResourceId(0, 0);
            title = a.getString(2);
            subtitle = a.getString(1);
        } finally {
            a.recycle();
        }

        inflate(context, R.layout.item_section_switch_view, this);

        iconView = findViewById(R.id.ivSection);
        iconView.setImageResource(iconRes);

        titleView = findViewById(R.id.tvSectionTitle);
        titleView.setText(title);

        subtitleView = findViewById(R.id.tvSectionSubtitle);
        // A null or empty subtitle from XML leaves the subtitle hidden.
        setSubtitleText(subtitle);

        switchView = findViewById(R.id.swSection);
        // Only taps reach this listener; setChecked on its own never calls it. By the time onClick
        // runs, isChecked already holds the new state.
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyChange(switchView.isChecked());
            }
        });
    }

    /**
     * The first call is dropped whatever its source. If the user taps before setSwitchState is
     * ever called, that tap goes unreported and the next setSwitchState is reported instead.
     */
    private void notifyChange(boolean checked) {
        if (ignoreNextChange) {
            ignoreNextChange = false;
        } else {
            if (emailSettingsListener != null) {
                emailSettingsListener.onChanged(checked);
            }
        }
    }

    /**
     * Getter method for the resource identifier of this icon drawable.
     *
     * @return The resource identifier of this icon drawable.
     */
    @DrawableRes
    public int getIcon() {
        return iconRes;
    }

    /**
     * Getter method for the subtitle of this SectionView.
     *
     * @return The subtitle of this SectionView.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Getter method for the state of this {@code SwitchCompat}.
     *
     * @return The state of this {@code SwitchCompat}.
     */
    public boolean getSwitchState() {
        return switchView.isChecked();
    }

    /**
     * Getter method for the title of this SectionView.
     *
     * @return The title of this SectionView.
     */
    public String getTitle() {
        return title;
    }

    public void setEmailSettingsListener(OnEmailSettingChangedListener listener) {
        this.emailSettingsListener = listener;
    }

    /**
     * iconRes is updated, so getIcon returns the icon that is displayed.
     */
    public void setIcon(@DrawableRes int iconsRes) {
        iconRes = iconsRes;
        iconView.setImageResource(iconsRes);
    }

    public void setSubtitleText(String text) {
        if (text != null && !text.isEmpty()) {
            subtitleView.setText(text);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Setter method for the state of this {@code SwitchCompat}.
     *
     * @param state The state of this {@code SwitchCompat}.
     */
    public void setSwitchState(boolean state) {
        // After the first call this is reported to the listener just like a tap.
        switchView.setChecked(state);
        notifyChange(state);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
