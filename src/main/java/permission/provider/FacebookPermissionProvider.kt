/*
 * Treats the Facebook permission as granted when the loaded access token lists user_friends, and
 * supplies the matching requester.
 */
package permission.provider

import api.SuspendingLoader
import auth.AccessToken
import com.jalverex.fever.permission.ui.fragment.FacebookPermissionRequester
import app.api.ConfigApi
import app.network.result.getOrNull

open class FacebookPermissionProvider(
  private val facebookService: ConfigApi = SuspendingLoader()
) : PermissionProvider {

  override val tag = "FACEBOOK_TAG"
  override val source = PermissionSource.FACEBOOK

  override fun createRequester(): PermissionRequester = FacebookPermissionRequester()

  override suspend fun hasPermission(): Boolean {
    // A failed load becomes null via getOrNull. A null token or a null permission list then gives
    // false rather than throwing.
    val token: AccessToken? = facebookService.getConfig().getOrNull()
    return token?.permissions?.contains("user_friends") == true
  }
}
