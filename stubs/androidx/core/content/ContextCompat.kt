// Stand-in for androidx.core:core: ContextCompat, which hands each call on to the platform Context.
package androidx.core.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

open class ContextCompat protected constructor() {
    companion object {
    const val RECEIVER_VISIBLE_TO_INSTANT_APPS = Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
    const val RECEIVER_EXPORTED = Context.RECEIVER_EXPORTED
    const val RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = context.getColorStateList(id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())

    @JvmStatic
    fun <T : Any> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)

    /**
     * Flags reach the platform unchecked; the library first throws IllegalArgumentException unless
     * exactly one of RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED is set.
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? =
        context.registerReceiver(receiver, filter, flags)

    @JvmStatic
    fun registerReceiver(
        context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, broadcastPermission: String?,
        scheduler: android.os.Handler?, flags: Int,
    ): Intent? = context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)

    @JvmStatic
    fun startActivity(context: Context, intent: Intent, options: android.os.Bundle?) = context.startActivity(intent, options)
}
}
