/*
 * Maps the two HapticFeedbackTypes values onto View haptic constants and plays them on the given
 * view. The when compares the wrapped ints, so any other value plays nothing.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(private val view: View) : HapticPerformer {

    override fun performHaptic(hapticFeedbackType: HapticFeedbackTypes) {
        when (hapticFeedbackType) {
            HapticFeedbackTypes.primaryType -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticFeedbackTypes.secondaryType -> {
                view.performHapticFeedback(
                    HapticFeedbackConstants.TEXT_HANDLE_MOVE,
                )
            }
        }
    }
}
