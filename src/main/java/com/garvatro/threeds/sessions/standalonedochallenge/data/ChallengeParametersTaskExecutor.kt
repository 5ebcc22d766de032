package com.garvatro.threeds.sessions.standalonedochallenge.data

import com.garvatro.threedsobfuscation.StringKey as ProtocolVersion
import com.garvatro.threeds.sessions.domain.model.SessionsResult
import com.garvatro.threeds.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.threeds.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.threedsobfuscation.ChallengeUseCaseFactory
import com.garvatro.threedsobfuscation.SdkEnvironment

/**
 * A TaskExecutor instance for retrieving processed challenge parameters from a repository.
 *
 * @constructor
 *
 * @param params the challenge parameters to process.
 * @param environment the SDK environment.
 * @param supportedProtocolVersions the protocol versions supported by the SDK.
 * @param userAgent The user agent to be used.
 *
 * @property repository A repository instance for retrieving processed challenge parameters.
 */
class ChallengeParametersTaskExecutor(
    params: RequestChallengeParameters,
    environment: SdkEnvironment,
    supportedProtocolVersions: List<ProtocolVersion>,
    userAgent: String
) {

    private val repository: ChallengeParametersRepositoryImpl = run {
        // Create the use case that processes the challenge parameters
        val useCase = ChallengeUseCaseFactory(
            environment,
            supportedProtocolVersions,
            userAgent
        ).create()
        // Create a repository instance using the created useCase
        ChallengeParametersRepositoryImpl(params, useCase)
    }

    /**
     * Returns the processed challenge parameters using the repository instance.
     *
     * @see ChallengeParametersRepositoryImpl.getProcessedDoChallengeParameters
     *
     * @return The result of processing the challenge parameters.
     */
    suspend fun getChallengeParametersResult(): SessionsResult<ProcessedChallengeParameters> {
        return repository.getProcessedDoChallengeParameters()
    }
}
