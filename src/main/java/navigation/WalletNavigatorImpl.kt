package navigation

import analytics.SourceName
import app.dialog.Destination
import app.dialog.Navigator
import app.dorralio.DorraLioPreview
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity

/**
 * Implements WalletNavigator through the shared Navigator, so both actions use its home and
 * destination handling.
 */
class WalletNavigatorImpl(private val navigator: Navigator): WalletNavigator {
    override fun openHome() {
        navigator.openHome()
    }

    override fun openWalletDetail(walletPreview: DorraLioPreview, source: SourceName) {
        // The source is passed along with the preview, so the detail screen knows where it was
        // opened from.
        navigator.navigate(
            Destination.Activity2(
                clazz = DorraLioDetailActivity::class.java,
                args = DorraLioDetailActivity.args(wallet = walletPreview, source = source),
            )
        )
    }
}
