/*
 * Exposes a single read-only flag for the wallet list feature.
 */
package app.wallet.features

interface WalletListToggle {
    val isEnabled: Boolean
}
