/*
 * Status message with a lateinit client id and optional fields, which throw if read before they
 * are assigned.
 */
package app.messaging

class StatusMessage : BayeuxMessage() {
    companion object Factory

    lateinit var clientId: String
        private set
    lateinit var optionalFields: OptionalFields
        private set
}
