/*
 * Tracking parameters for the prepare-book dialog: any parent params, plus the dialog message and
 * an optional action.
 */
package app.tracking2

import analytics.PropertyName
import app.search3.Parameters
import java.io.Serializable

data class PrepareBookDialogTrackingInfo(
    private val message: String,
    private val action: String? = "",
    private val trackingInfo: Parameters?,
) : Serializable, Parameters {

    override val params: Map<String, Any?>
        get() {
            return mutableMapOf<String, Any?>().also {
                trackingInfo?.also { trackingInfo ->
                    it.putAll(trackingInfo.params)
                }
                it[PropertyName.PREPARE_BOOK_DIALOG_MESSAGE.propertyName] = message

                // The action defaults to an empty string, which is still written; only an explicit
                // null omits the key and keeps any parent value.
                action?.also { action ->
                    it[PropertyName.ACTION.propertyName] = action
                }
            }
        }
}
