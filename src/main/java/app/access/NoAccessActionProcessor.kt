/*
 * Turns actions into conversation events for a processor with no access. The two settings actions
 * pass their data through unchanged, and every other action is logged and becomes a stop event.
 */
package app.access

import app.effects.Action
import app.effects.ActionProcessor
import app.effects.ConversationEvent
import app.logging.Logger

class NoAccessActionProcessor : ActionProcessor {

    override suspend fun processAction(action: Action): ConversationEvent {
        return when (action) {
            is Action.SettingsReceived -> {
                ConversationEvent.SettingsReceived(settings = action.settings)
            }
            is Action.SettingsAndConfigReceived -> {
                // The config is passed by position after the named settings argument, so it binds
                // to the next parameter in declaration order.
                ConversationEvent.SettingsAndConfigReceived(settings = action.settings, action.config)
            }
            else -> {
                Logger.warn(TAG, "$action cannot processed.")
                ConversationEvent.Stopped
            }
        }
    }

    companion object {
        private const val TAG = "NoAccessActionProcessor"
    }
}
