package permissions.request

import analytics.SourceName
import permissions.Permission

/** The city selector's screen: asks for a permission, explaining it first where the system says so, and shows the explanation. */
interface CitySelectionCallbacks {
    fun requestPermissionWithRationale(
        permission: Permission,
        source: SourceName,
        rationaleAction: () -> Unit,
        deniedAction: () -> Unit,
    )

    fun show(
        title: String,
        message: String,
        positiveButton: String,
        onEnableButtonClicked: () -> Unit,
        onNotAllowedButtonClicked: () -> Unit,
        callback: () -> Unit,
    )
}
