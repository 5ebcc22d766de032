/*
 * Three argument-free events marking the help center's idle, loading and closed stages.
 */
package support.help

sealed class HelpCenterEvent {
    object Idle : HelpCenterEvent()
    object Loading : HelpCenterEvent()
    object Closed : HelpCenterEvent()
}
