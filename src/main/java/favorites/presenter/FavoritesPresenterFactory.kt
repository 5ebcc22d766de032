/*
 * Contract for building a FavoritesPresenter around a caller-supplied ConversationStore.
 */
package favorites.presenter

import conversation.ConversationStore

interface FavoritesPresenterFactory {
    fun create(store: ConversationStore): FavoritesPresenter
}
