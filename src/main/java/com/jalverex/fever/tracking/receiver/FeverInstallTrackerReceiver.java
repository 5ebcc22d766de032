/*
 * Hands each broadcast it receives to Mixpanel's InstallReferrerReceiver, building a new one per
 * call, so install-referrer handling stays in that library.
 */
package com.jalverex.fever.tracking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;

public class FeverInstallTrackerReceiver extends BroadcastReceiver {
    public FeverInstallTrackerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallReferrerReceiver().onReceive(context, intent);
    }
}
