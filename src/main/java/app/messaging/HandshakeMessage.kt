/*
 * Handshake message created only through its Builder. It carries the supported connection types
 * plus separate optional fields for the handshake and for connect.
 */
package app.messaging

class HandshakeMessage private constructor(
    val supportedConnectionTypes: List<String>,
    val handshakeOptionalFields: OptionalFields,
    val connectOptionalFields: OptionalFields
) : BayeuxMessage() {
    companion object Factory {
        fun newBuilder() = Builder()
    }

    class Builder {
        /**
         * Defaults to an empty list. Both sets of optional fields default to OptionalFields with
         * ext and id null.
         */
        private var supportedConnectionTypes: List<String> = emptyList()
        private var handshakeOptionalFields = OptionalFields.newBuilder().build()
        private var connectOptionalFields = OptionalFields.newBuilder().build()

        fun build() = HandshakeMessage(
            supportedConnectionTypes,
            handshakeOptionalFields,
            connectOptionalFields
        )
    }
}
