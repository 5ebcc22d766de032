/*
 * Subscription request for one channel. It is built through a Builder that takes the channel up
 * front and uses empty OptionalFields unless setOptionalFields replaces them.
 */
package app.messaging

class SubscribeMessage private constructor(
    val channel: String,
    val optionalFields: OptionalFields,
): BayeuxMessage() {
    companion object Factory {
        fun newBuilder(channel: String) = Builder(channel)
    }

    class Builder(private val channel : String) {
        private var optionalFields = OptionalFields.newBuilder().build()

        /**
         * Replaces the default fields rather than merging with them, and the last call wins.
         */
        fun setOptionalFields(bayeuxOptionalFields: OptionalFields) = apply { optionalFields = bayeuxOptionalFields }
        fun build() = SubscribeMessage(channel, optionalFields)
    }
}
