package bridarex.ui

/** The free seat map's footer (its basket): Hidden while no seat of the new session is picked, Open when shown. */
sealed class FooterState {
    object Open : FooterState()
    object Hidden : FooterState()
}
