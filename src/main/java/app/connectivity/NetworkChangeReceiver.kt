/*
 * Declares an internal BroadcastReceiver subclass; NetworkMonitor keeps a nullable field of this
 * type.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
