/*
 * Presenter contract: a ChallengeStatus that also exposes its ConversationStore as plan.
 */
package favorites.presenter

import challenge.ChallengeStatus
import conversation.ConversationStore

interface FavoritesPresenter : ChallengeStatus {
    val plan: ConversationStore
}
