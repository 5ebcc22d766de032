/*
 * Singleton two-argument callback that ignores its type and nullable payload.
 */
package dorralio.ui.compose

internal object EmptyStringPairAction : (String, String?) -> Unit {
    override fun invoke(type: String, payload: String?) {
        // No-op.
    }
}
