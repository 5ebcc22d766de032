/*
 * Shared callback discarding a string and optional string on every call.
 */
package dorralio.ui.compose

internal object IgnoreStringPair : (String, String?) -> Unit {
    override fun invoke(eventName: String, payload: String?) {
        // No-op.
    }
}
