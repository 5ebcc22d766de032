package navigation

import app.navigation2.NavigationEvent

interface AppNavigator: WalletNavigation {

    fun openHome(): Unit

    /**
     * Shows a code screen with a title, image and raw code.
     */
    fun openQrCode(topBarTitle: String, qrImageUrl: String, qrCode: String)

    fun openExternalUrl(url: String)

    fun openWebPage(url: String, title: String)

    fun openPurchasedTickets()

    /**
     * Follows an event that a wallet screen sends on the navigation event bus; the camera is
     * opened by the screen that asks for it, not here.
     */
    fun navigate(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.GoToPlan -> handleUrl(event.planId.toString())
            is NavigationEvent.OpenUrl -> openExternalUrl(event.url)
            is NavigationEvent.OpenDeeplink -> openExternalUrl(event.url)
            NavigationEvent.GoToTickets -> openPurchasedTickets()
            NavigationEvent.GoBack -> openHome()
            NavigationEvent.OpenCamera -> Unit
        }
    }
}
