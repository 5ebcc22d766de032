/*
 * A broadcast receiver base class that records its own registration, so that unregistering calls
 * the context at most once for each registration.
 */
package app.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

abstract class ManagedReceiver : BroadcastReceiver() {

    private val registered = AtomicBoolean(false)

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun register(context: Context, filter: IntentFilter): Intent? {
        // On API 33 and later the receiver is registered as not exported, while older versions use
        // the two-argument overload, which the lint suppression covers.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        }else{
            context.registerReceiver(this, filter)
        }
        registered.set(true)
        return intent
    }

    fun unregister(context: Context) {
        // compareAndSet lets only one of several repeated or concurrent unregister calls reach
        // unregisterReceiver after a register.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }
}
