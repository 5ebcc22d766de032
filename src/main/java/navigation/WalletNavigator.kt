package navigation

import analytics.SourceName
import app.dorralio.DorraLioPreview

/**
 * Navigation contract for going home or opening a DorraLioPreview's detail screen.
 */
interface WalletNavigator {

    fun openHome(): Unit

    fun openWalletDetail(walletPreview: DorraLioPreview, source: SourceName)
}
