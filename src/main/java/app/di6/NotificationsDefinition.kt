/*
 * Builds the ChannelProvider as a NotificationChannelProvider from the scope's Android context,
 * passed both wrapped in NotificationManagerCompat and directly; androidContext() requires Koin to
 * have been started with an Android context.
 */
package app.di6

import androidx.core.app.NotificationManagerCompat
import app.notifications2.ChannelProvider
import notifications.NotificationChannelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal object NotificationsDefinition : (Scope, ParametersHolder) -> ChannelProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelProvider {
        val notificationManager = NotificationManagerCompat.from(scope.androidContext())
        return NotificationChannelProvider(notificationManager, scope.androidContext())
    }
}
