/*
 * Contract for signing in with a user id and token.
 */
package user

import app.network.result.Result

interface UserDataApi {

	suspend fun loginWithToken(userId: String, userToken: String): Result<Unit>
}
