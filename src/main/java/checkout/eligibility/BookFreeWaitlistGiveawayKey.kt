/*
 * Defines a singleton toggle whose title is its fixed feature-flag key string.
 */
package checkout.eligibility

import app.control.Toggle

object BookFreeWaitlistGiveawayKey : Toggle() {
    private val key = "USE_BOOK_FREE_FOR_WAITLIST_AND_GIVEAWAY_ANDROID"

    override val title: String
        get() = key
}
