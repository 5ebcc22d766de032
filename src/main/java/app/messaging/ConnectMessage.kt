/*
 * Connect message created only through its Builder, which wraps OptionalFields built with nothing
 * set, so ext and id are null.
 */
package app.messaging

class ConnectMessage private constructor(
    val optionalFields: OptionalFields
) : BayeuxMessage() {
    companion object Factory {
        fun newBuilder() = Builder()
    }

    class Builder {
        private var optionalFields = OptionalFields.newBuilder().build()

        fun build() = ConnectMessage(optionalFields)
    }
}
