package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import com.jalvenex.sdk.views.PickerDialog

/**
 * Shows a picker dialog fragment through the activity's support fragment manager, with no tag.
 */
class ShowPickerDialog(val activity: CheckoutActivity) : (PickerDialog) -> Unit {
    override fun invoke(dialogFragment: PickerDialog) {
        dialogFragment.show(activity.supportFragmentManager, null)
    }
}
