/*
 * Start and finish markers for setup, plus a SetupState event carrying a user name and language.
 */
package support.help

sealed class SetupEvent {
    object Started : SetupEvent()
    object Finished : SetupEvent()
    data class SetupState(
        val userName: String,
        val language: String
    ) : SetupEvent()
}
