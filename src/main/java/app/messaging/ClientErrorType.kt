/*
 * Kinds of failure reported through ClientListener.onError, together with an optional cause.
 */
package app.messaging

enum class ClientErrorType {
    CLIENT_TRANSPORT_ERROR,
    CLIENT_NOT_CONNECTED_ERROR
}
