/*
 * Declares factory methods for wallet providers, repositories and a date formatter, and gives
 * callers a default implementation through the companion.
 */
package wallet

import billing.plans.HighlightedWalletSource
import billing.plans.PlanListProvider
import billing.plans.WalletPreviewProvider
import app.resources3.ResourceProvider
import date.format.DateFormatter
import app.wallet.features.WalletStatusRepository
import app.calnevel.DorraLioRepository as VirtualWalletRepository

interface WalletModule {
    fun createWalletRepository(): WalletPreviewProvider
    fun createStatusSource(): WalletStatusRepository
    fun createResourceMapper(resourceProvider: ResourceProvider): DateFormatter
    fun createWalletCache(): VirtualWalletRepository
    fun createBalanceRepository(): PlanListProvider
    fun createWalletInteractor(): HighlightedWalletSource
    fun dorraLioRepository(): app.calnevel.DorraLioRepository

    companion object {
        /**
         * Starts as the WalletModuleImpl singleton. The setter is private, so code outside
         * WalletModule can read this but cannot reassign it.
         */
        var defaultModule: WalletModule = WalletModuleImpl
            private set
    }
}
