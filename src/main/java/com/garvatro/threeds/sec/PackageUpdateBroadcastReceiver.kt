/*
 * Clears one entry from an EncryptedSessionStore when a broadcast arrives whose action matches a
 * string from Application.IdcilIvg, and logs the event before the removal.
 */
package com.garvatro.threeds.sec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.EncryptedSessionStore
import com.garvatro.threedsobfuscation.Logger

class PackageUpdateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val intentAction: String? = intent.action
        // A null action compares unequal, so intents without an action do nothing.
        if (Application.IdcilIvg("") == intentAction) {
            Logger.instance.logMessage(Application.IdcilIvg(""))

            // Only the single key is removed; other entries in that store stay in place.
            EncryptedSessionStore.factory
                .create(context, Application.IdcilIvg(""))
                .preferences
                .edit()
                .remove(Application.IdcilIvg(""))
                .apply()
        }
    }
}
