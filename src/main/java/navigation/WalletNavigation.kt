package navigation

/** The wallet screens' navigation: opening a wallet's top-up plan, as the URL handler does. */
interface WalletNavigation : UrlHandler
