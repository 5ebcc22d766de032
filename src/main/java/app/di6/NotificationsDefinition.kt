package app.di6

import androidx.core.app.NotificationManagerCompat
import app.notifications2.ChannelProvider
import notifications.NotificationChannelProvider
import org.koin.android.ext.koin.androidContext

internal object NotificationsDefinition : (mz0.a_2, jz0.a_2) -> ChannelProvider {
    override fun invoke(scope: mz0.a_2, params: jz0.a_2): ChannelProvider {
        // The compat wrapper takes the context resolved from scope; a second lookup supplies the
        // provider's other dependency.
        val notificationManager = NotificationManagerCompat.from(scope.androidContext())
        return NotificationChannelProvider(notificationManager, scope.androidContext())
    }
}
