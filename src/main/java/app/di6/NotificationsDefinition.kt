package app.di6

import androidx.core.app.NotificationManagerCompat
import app.notifications2.ChannelProvider
import notifications.NotificationChannelProvider
import ry0.b

internal object NotificationsDefinition : (mz0.a_2, jz0.a_2) -> ChannelProvider {
    override fun invoke(scope: mz0.a_2, params: jz0.a_2): ChannelProvider {
        // The compat wrapper takes the context resolved from scope; a second lookup supplies the
        // provider's other dependency.
        val notificationManager = NotificationManagerCompat.from(scope.b())
        return NotificationChannelProvider(notificationManager, scope.b())
    }
}
