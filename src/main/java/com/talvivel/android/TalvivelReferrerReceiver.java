/*
 * Receives the install-referrer broadcast, logs the intent and passes the "referrer" extra to the
 * shared tracker twice.
 */
package com.talvivel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvivel.android.core.ReferrerEvent;
import com.talvivel.android.core.ReferrerProcessor;
import com.talvivel.android.core.TalvivelTracker;

public class TalvivelReferrerReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    TalvivelLogger.log(LogLevel.INFO,"TalvivelReferrerReceiver - Intent:" + intent.toString());

    // Hand the install referrer to the tracker
    String referrer = intent.getStringExtra("referrer");
    TalvivelTracker.getInstance().track(new ReferrerEvent(referrer));
    // The referrer string is passed unchanged and may be null when the extra is absent.
    TalvivelTracker.getInstance().process(new ReferrerProcessor(context, referrer));
  }
}
