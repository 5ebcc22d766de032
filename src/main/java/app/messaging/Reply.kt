/*
 * Reply message whose channel, message id and optional fields are lateinit, so reading one before
 * it is set throws.
 */
package app.messaging

class Reply : BayeuxMessage() {
    companion object Factory

    lateinit var channel: String
        private set
    lateinit var messageId: String
        private set
    lateinit var optionalFields: OptionalFields
        private set
}
