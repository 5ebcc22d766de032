/*
 * Exposes one read-only isEnabled flag under the WalletStatusRepository name.
 */
package app.wallet.features

interface WalletStatusRepository {
    val isEnabled: Boolean
}
