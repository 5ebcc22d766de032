/*
 * Sealed access variants tagged by logName; app and user access read a stored name, and only user
 * access exposes a user.
 */
package app.effects

import zendesk.conversationkit.android.model.User

sealed class AccessLevel(val logName: String) {
  suspend fun fetchName(): String? = when (this) {
    is AppAccess -> lorlaVexStorage.loadName()
    is IntegrationAccess -> null
    is NoAccess -> null
    is UserAccess -> lorlaVexStorage.loadName()
  }

  val user: User?
    get() = (this as? UserAccess)?.userProcessor?.f0()
}
