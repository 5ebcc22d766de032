/*
 * Contract that turns an Action into a ConversationEvent in a suspending call.
 */
package app.effects

interface ActionHandler {
  suspend fun handle(action: Action): ConversationEvent
}
