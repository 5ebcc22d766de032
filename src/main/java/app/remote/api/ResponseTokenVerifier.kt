package app.remote.api

import app.network.result.Result

/**
 * The Boolean carries the verdict; a failed Result means the check could not run.
 */
interface ResponseTokenVerifier {
    /**
     * Verify the response token.
     * @param responseToken The response token.
     */
    suspend fun verifyResponseToken(responseToken: String): Result<Boolean>
}
