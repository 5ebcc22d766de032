package com.jalverex.fever.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jalverex.fever.R;
import com.jalverex.fever.Styleables;

/**
 * Class DarkSectionView.
 * This is Custom view which use the same primary attributes (icon, title, subtitle) to build a generic single item to only use with Dark themes.
 */
public class DarkSectionView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private TextView subtitleView;

    private final TextView alarmSubtitleView;

    private final ImageView alarmView;

    private int iconRes;
    private final String title;
    private final String subtitle;


    /**
     * Called when a DarkSectionView is created from XML and instantiates all the view and arguments.
     *
     * @param context The corresponding context.
     * @param attrs   The attributes of the corresponding XML view.
     */
    public DarkSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            Styleables.DarkSectionView,
            0, 0);

        try {
            // Indices follow the styleable array: 0 is the icon, 1 the subtitle and 2 the title. A
            // missing icon gives 0.
            iconRes = a.getResourceId(0, 0);
            title = a.getString(2);
            subtitle = a.getString(1);
        } finally {
            a.recycle();
        }


        // Inflation must come before the findViewById calls below.
        inflate(context, R.layout.item_dark_section_view, this);


        iconView = findViewById(R.id.ivSection);
        iconView.setImageResource(iconRes);

        titleView = findViewById(R.id.tvSectionTitle);
        titleView.setText(title);

        alarmView = findViewById(R.id.ivAlarm);

        alarmSubtitleView= findViewById(R.id.tvSectionSubtitleAlarm);

        subtitleView = findViewById(R.id.tvSectionSubtitle);
        // This runs only after both alarm views are found, because a non-empty subtitle hides
        // them.
        setSubtitleText(subtitle);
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
     * Getter method for the subtitle of this DarkSectionView.
     *
     * @return The subtitle of this DarkSectionView.
     */
    public String getSubtitle() {
        return subtitle;
    }


    /**
     * Getter method for the title of this DarkSectionView.
     *
     * @return The title of this DarkSectionView.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setter method for the alarm of this DarkSectionView.
     *
     * @param alarm The alarm text of this DarkSectionView.
     */
    public void setAlarmText(String alarm) {
        alarmSubtitleView.setText(alarm);

    }


    public void setIcon(@DrawableRes int iconsRes) {
        iconRes = iconsRes;
        iconView.setImageResource(iconsRes);
    }

    /**
     * true shows the subtitle and hides the alarm icon and text; false does the reverse.
     */
    public void setAlarmMode(boolean activado){
        alarmView.setVisibility(activado ? View.GONE : View.VISIBLE);
        alarmSubtitleView.setVisibility(activado ? View.GONE : View.VISIBLE);
        subtitleView.setVisibility(activado ? View.VISIBLE : View.GONE);
    }

    public void setSubtitleText(String text) {
        // A null or empty text hides only the subtitle. The alarm views keep whatever visibility
        // they had.
        if (text != null && !text.isEmpty()) {
            subtitleView.setText(text);
            subtitleView.setVisibility(View.VISIBLE);

            alarmSubtitleView.setVisibility(View.GONE);
            alarmView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
