/*
 * Favorite messages carry one of three things: an enabled flag, a list of language item ids, or a
 * plan together with its share info and source.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import share.ShareInfo
import app.tracking.events.ShareSource

internal sealed class FavoriteAction {
    data class ActionFavorite(val isEnabled: Boolean) : FavoriteAction()
    /**
     * No check is made on the list, so it may be empty.
     */
    data class AvailableLanguages(val languageItemIds: List<Int>) : FavoriteAction()
    data class SharePlanDetail(
        val plan: Plan,
        val shareInfo: ShareInfo,
        val source: ShareSource
    ) : FavoriteAction()
}
