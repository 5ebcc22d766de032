/*
 * A player error with only a message, extending Throwable directly.
 */
package app.exception

class PlayerException(message: String) : Throwable(message)
