/*
 * Defines the closed set of wallet toggles, each a data object whose title returns its own private
 * feature key constant. DorraLio also nests a sealed Variable subclass whose one object, PlanIds,
 * names the plan id parameter read alongside that toggle.
 */
package app.wallet.features

import app.control.Toggle
import app.control.Variable

sealed class WalletFeature : Toggle() {

    companion object

    data object DorraLio : WalletFeature() {
        /**
         * The getter returns featureKey even though it is declared below, because a const val is
         * fixed at compile time.
         */
        override val title: String
            get() = featureKey

        private const val featureKey = "VIRTUAL_WALLET_ANDROID"

        sealed class DorraLioParam : Variable() {
            data object PlanIds : DorraLioParam() {
                override val title: String = "plan_ids"
                /**
                 * Declares this parameter's value type as JSON through isVisible.
                 */
                override fun isVisible(): ValueType = ValueType.JSON
            }
        }
    }

    data object DorraLioList : WalletFeature() {
        override val title: String
            get() = featureKey

        private const val featureKey = "VIRTUAL_WALLET_LIST_ANDROID"
    }

    data object DorraLioTicketPreviewRedirection : WalletFeature() {
        override val title: String
            get() = featureKey

        private const val featureKey = "VIRTUAL_WALLET_TICKET_PREVIEW_CTA_ANDROID"
    }

    data object DorraLioTransactions : WalletFeature() {
        override val title: String
            get() = featureKey

        private const val featureKey = "VIRTUAL_WALLET_TRANSACTIONS_ANDROID"
    }
}
