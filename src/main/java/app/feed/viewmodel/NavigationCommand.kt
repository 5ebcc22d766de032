/*
 * Closed set of navigation requests: object cases carry no data and compare by identity, data
 * classes carry what the destination needs, and a when over NavigationCommand must cover every
 * case to be exhaustive without an else branch.
 */
package app.feed.viewmodel

import app.dorralio.DorraLioPreview

sealed class NavigationCommand {
    object NavigateBack : NavigationCommand()

    object NavigateUp : NavigationCommand()

    data class NavigateToLoyaltyInfo(val urlRes: Int) : NavigationCommand()

    object NavigateToTickets : NavigationCommand()

    object NavigateToProfile : NavigationCommand()

    /**
     * Both flags travel with the request, so one command covers search opened with or without a
     * back button and with or without the keyboard.
     */
    data class NavigateToSearchScreen(val showBackButton: Boolean, val showKeyboard: Boolean) :
        NavigationCommand()

    object NavigateToFeed : NavigationCommand()

    object NavigateToCalendar : NavigationCommand()

    /** The current city changed, so the feed is loaded again from the start. */
    object ResetFeed : NavigationCommand()

    data class NavigateToWalletDetail(val walletPreview: DorraLioPreview) : NavigationCommand()
}
