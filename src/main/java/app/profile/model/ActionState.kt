/*
 * Two singleton states: an action is either idle or done.
 */
package app.profile.model

sealed class ActionState {
    object ActionIdle: ActionState()
    object ActionDone: ActionState()
}
