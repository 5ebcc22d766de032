/*
 * Groups the optional logo and text styles for the payment UI, with an extras map for further
 * settings.
 */
package payment.model

import android.annotation.SuppressLint
import java.util.TreeMap

class UiConfiguration
@JvmOverloads constructor(
    @Suppress("unused")
    private val logo: Int? = null,
    @Suppress("unused") toolbarCustomization: ToolbarCustomization? = null,
    @Suppress("unused") private val labelCustomization: LabelCustomization2? = null,
    @Suppress("unused") private val textBoxCustomization: TextBoxCustomization? = null
) {
    // TreeMap keeps the extras sorted by key and starts empty for each configuration.
    @SuppressLint("UseSparseArrays")
    private val extras = TreeMap<String, Any?>()
}
