package navigation

interface AppNavigator: WalletNavigation {

    fun openHome(): Unit

    /**
     * Shows a code screen with a title, image and raw code.
     */
    fun openQrCode(topBarTitle: String, qrImageUrl: String, qrCode: String)

    fun openExternalUrl(url: String)

    fun openWebPage(url: String, title: String)

    fun openPurchasedTickets()
}
