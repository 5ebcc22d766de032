/*
 * Declares a suspending contract for handling a DeepLink2 action; callers may omit the source,
 * which defaults to deep-link, and the tracking parameters, which default to an empty
 * ParameterMap.
 */
package app.deeplink3

import analytics.SourceName
import app.search3.ParameterMap
import app.search3.Parameters
import deeplink2.DeepLink2

interface ActionHandler {
    suspend fun handleAction(
        action: DeepLink2,
        isUserLogged: Boolean,
        source: String = SourceName.SOURCE_DEEP_LINK.sourceName,
        trackingInfo: Parameters = ParameterMap(),
        actionHandled: (DeepLink2) -> Unit
    )
}
