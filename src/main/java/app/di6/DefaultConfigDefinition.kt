package app.di6

import api.ZkConfig
import app.notifications2.NotificationActions

internal object DefaultConfigDefinition : (mz0.a_2, jz0.a_2) -> NotificationActions {
    override fun invoke(scope: mz0.a_2, params: jz0.a_2): NotificationActions {
        // Every request builds a new ZkConfig; no state is shared through this definition.
        return ZkConfig()
    }
}
