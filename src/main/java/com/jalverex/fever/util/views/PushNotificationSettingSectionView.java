package com.jalverex.fever.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;

import com.jalverex.fever.R;
import com.jalverex.fever.Styleables;
import com.jalverex.fever.api.ServiceLocator;
import com.jalverex.fever.api.services.PushService;
import com.jalverex.fever.callbacks.push.PushRegistrationCallback;
import com.jalverex.fever.device.DeviceUtils;
import component.AppComponent;
import com.jalverex.fever.network.push.model.PushRegistrationData;
import com.jalverex.fever.network.push.request.PushRegistrationRequest;
import com.jalverex.fever.settings.LocationSettings;
import com.onesignal.OneSignal;

/**
 * Class PushNotificationSettingSectionView.
 * This is a Custom view which use the same primary attributes (icon, title, subtitle) and a switch
 * to build a generic single item for the push notification setting.
 */
public class PushNotificationSettingSectionView extends RelativeLayout {

    public interface OnPushSettingChangedListener {
        void onChanged(boolean isPushSettingActive);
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

    private OnPushSettingChangedListener pushSettingsListener;
    private PushRegistrationCallback callback;

    /**
     * Called when a SectionView is created from XML and instantiates all the view and arguments.
     *
     * @param context The corresponding context.
     * @param attrs   The attributes of the corresponding XML view.
     */
    public PushNotificationSettingSectionView(Context context, AttributeSet attrs) {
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
        setSubtitleText(subtitle);

        switchView = findViewById(R.id.swSection);
        // Only taps reach this listener, and isChecked already holds the new state by the time it
        // runs.
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchToggled(switchView.isChecked());
            }
        });

        // One callback instance is shared by every registration this view sends.
        callback = new PushRegistrationCallback();
    }

    /**
     * Reads the switch rather than taking a parameter, so the switch has to be set before this
     * runs. It stores the state in both settings objects, then registers the device once OneSignal
     * supplies ids, which may happen after this method returns.
     */
    private void syncPushSettings() {
        AppComponent.getInstance().getLocationSettings().setPushNotificationsEnabled(switchView.isChecked());
        AppComponent.getInstance().getNotificationSettings().setPushEnabled(switchView.isChecked());
        OneSignal.q1(switchView.isChecked());

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(final String playerId, final String registrationId) {
                // Settings are read when the ids arrive, not when the switch changed.
                LocationSettings locationSettings = AppComponent.getInstance().getLocationSettings();

                final DeviceUtils deviceUtils = DeviceUtils.getInstance();
                PushRegistrationData data = new PushRegistrationData(deviceUtils.getDeviceId(),
                    deviceUtils.getDeviceName(),
                    Build.VERSION.RELEASE, "android",
                    playerId,
                    "",
                    locationSettings.getLocale());


                // The user id comes from the settings at callback time. The other fields are
                // copied from data.
                ServiceLocator
                    .get(PushService.class)
                    .registerDevice(callback, new PushRegistrationRequest(
                        AppComponent.getInstance().getLocationSettings().getUserId(),
                            data.getDeviceId(),
                            data.getDeviceName(),
                            data.getOsVersion(),
                            data.getPlatform(),
                            data.getPlayerId(),
                            data.getLocale()));

            }
        });
    }

    /**
     * The first call is dropped whatever its source. After that, the settings are synced before
     * the listener is told, so the listener already sees the stored state.
     */
    private void onSwitchToggled(boolean checked) {
        if (ignoreNextChange) {
            ignoreNextChange = false;
        } else {
            syncPushSettings();
            if (pushSettingsListener != null) {
                pushSettingsListener.onChanged(checked);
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

    public void setIcon(@DrawableRes int iconsRes) {
        iconRes = iconsRes;
        iconView.setImageResource(iconsRes);
    }

    public void setPushNotificationSettingsListener(OnPushSettingChangedListener listener) {
        this.pushSettingsListener = listener;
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
        // setChecked has to come first, because syncPushSettings reads the switch. After the first
        // call, each call also stores the state and sends a device registration.
        switchView.setChecked(state);
        onSwitchToggled(state);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
