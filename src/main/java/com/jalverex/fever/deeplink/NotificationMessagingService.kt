/*
 * Receives Firebase Cloud Messaging pushes, records a push-received analytics event for each one,
 * then hands the message to whichever handler the push router picks. On Android 13 and later,
 * routing stops when notification permission is denied, but only after the event has been tracked.
 * Both collaborators are created lazily on the first message.
 */
package com.jalverex.fever.deeplink

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import app.deeplink.PushHandlerProvider

import analytics.AnalyticsTracker

import app.tracking.events.AnalyticsEvent

import component.AppComponent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationMessagingService : FirebaseMessagingService() {
    /**
     * Despite its name, this holds the analytics tracker, not a push handler.
     */
    private val pushHandler: AnalyticsTracker by lazy {
        rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null)
    }

    private val router: PushHandlerProvider by lazy {
        AppComponent.get().pushHandlerProvider()
    }

    /**
     * Does nothing while the router is disabled; if no handler matches, the message is dropped.
     */
    private fun routeMessage(message: RemoteMessage) {
        if (!router.isEnabled) return

        router.findHandler(message)?.handle(message)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        pushHandler.trackAction(AnalyticsEvent.PushReceived)

        // Check for Notifications permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (applicationContext.checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) return
        }

        routeMessage(remoteMessage)
    }
}
