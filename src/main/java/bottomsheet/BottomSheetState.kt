/*
 * Immutable values a bottom sheet is drawn from: its texts, its auto-dismiss time, a show flag and
 * optional colors, where null means the resource default.
 */
package bottomsheet

import androidx.annotation.ColorInt

public data class BottomSheetState public constructor(
    internal val messageText: String = "",
    internal val actionText: String = "",
    internal val duration: Long = 5000L, // milliseconds
    internal val showBottomSheet: Boolean = false,
    @ColorInt
    internal val backgroundColor: Int? = null,
    @ColorInt
    internal val messageTextColor: Int? = null,
    @ColorInt
    internal val actionTextColor: Int? = null,
)
