/*
 * UI data for the wallet banner: a title, an optional subtitle and two colours.
 */
package app.feed.viewmodel

data class WalletBannerInfoUI(val title: String, val subtitle: String?, val walletImage: WalletBannerImage)
