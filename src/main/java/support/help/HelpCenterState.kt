/*
 * Holds the user name and language for the help center, with no behavior of its own.
 */
package support.help

data class HelpCenterState(val userName: String, val language: String) {

}
