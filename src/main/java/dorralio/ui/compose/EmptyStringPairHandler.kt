/*
 * Ignores any event name and payload passed to it; singleton.
 */
package dorralio.ui.compose

internal object EmptyStringPairHandler : (String, String?) -> Unit {
    override fun invoke(eventName: String, payload: String?) {
        // No-op.
    }
}
