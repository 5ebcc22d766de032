/*
 * Builds a use case from a ThreeDsServiceLocator set up with the token, string keys and user
 * agent, then pairs it with the request parameters in a ChallengeParametersRepositoryImpl; both
 * are created once, at construction.
 */
package com.garvatro.sessions.standalonedochallenge.data

import com.garvatro.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.threedsobfuscation.Result
import com.garvatro.threedsobfuscation.StringKey
import com.garvatro.threedsobfuscation.ThreeDsServiceLocator
import com.garvatro.threedsobfuscation.Token

/**
 * Task executor that will give responsibilities to the repository to process our challenge parameters
 */
internal class ChallengeParametersTaskExecutor(
    parameters: RequestChallengeParameters,
    token: Token,
    stringKeys: List<StringKey>,
    consumerUserAgent: String
) {
    /**
     * Only the use case is kept from the locator, and it must fit the repository's
     * UseCase<RequestChallengeParameters, ProcessedChallengeParameters> parameter.
     */
    private val useCase = ThreeDsServiceLocator(token, stringKeys, consumerUserAgent).createSessionsHandler()
    private val repository = ChallengeParametersRepositoryImpl(parameters, useCase)

    suspend fun getChallengeParametersResult(): Result<ProcessedChallengeParameters> {
        // Each call runs the use case again on the same parameters; a ThreeDsException becomes
        // Result.Failure, and any other exception reaches the caller.
        return repository.getProcessedDoChallengeParameters()
    }
}
