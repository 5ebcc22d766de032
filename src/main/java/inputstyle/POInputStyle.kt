/*
 * Holds one input's styles for its normal and its error state.
 */
package inputstyle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class POInputStyle(
    val normal: POInputStateStyle,
    val error: POInputStateStyle
) : Parcelable
