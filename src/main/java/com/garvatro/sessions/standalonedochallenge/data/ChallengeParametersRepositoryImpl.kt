package com.garvatro.sessions.standalonedochallenge.data

import com.garvatro.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.sessions.standalonedochallenge.usecase.UseCase
import com.garvatro.threedsobfuscation.Result
import com.garvatro.threedsobfuscation.ThreeDsException

/**
 * Repository that processes the request challenge parameters through the given use case
 */
internal class ChallengeParametersRepositoryImpl(
    private val requestChallengeParameters: RequestChallengeParameters,
    private val processDoChallengeParametersUseCase: UseCase<RequestChallengeParameters, ProcessedChallengeParameters>
) {

    /**
     * Runs the use case with provided parameters and wraps the response inside a [Result]
     * @return result object with a successful result or a failure
     */
    suspend fun getProcessedDoChallengeParameters(): Result<ProcessedChallengeParameters> {
        return try {
            val processedParameters = processDoChallengeParametersUseCase.execute(requestChallengeParameters)
            Result.Success(processedParameters)
        } catch (e: ThreeDsException) {
            Result.Failure(ThreeDsException(e.errorCode, e.message, e))
        }
    }
}
