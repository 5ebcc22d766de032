/*
 * Copies an AppDto's values field by field into an App.
 */
package lorlavex.mapping

import zendesk.conversationkit.android.internal.rest.model.AppDto

internal fun AppDto.toApp(): App = App(
    id = a(),
    status = d(),
    name = b(),
    isMultiConvoEnabled = c().a()
)
