package com.garvatro.threeds.sessions.standalonedochallenge.data

import com.garvatro.threeds.sessions.domain.model.SessionError
import com.garvatro.threeds.sessions.domain.model.SessionsResult
import com.garvatro.threeds.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.threeds.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.threeds.sessions.standalonedochallenge.usecase.UseCase

/**
 * Repository that processes the challenge parameters.
 *
 * @constructor
 *
 * @param requestChallengeParameters The challenge parameters to process.
 * @param processDoChallengeParametersUseCase A UseCase instance that processes the challenge parameters.
 */
internal class ChallengeParametersRepositoryImpl(
    private val requestChallengeParameters: RequestChallengeParameters,
    private val processDoChallengeParametersUseCase: UseCase<
        RequestChallengeParameters,
        ProcessedChallengeParameters
        >
) {

    /**
     * Runs the [processDoChallengeParametersUseCase] on the request parameters.
     * If successful, returns a [SessionsResult.Success] object with the processed parameters.
     * Otherwise, returns a [SessionsResult.Failure] object with the error details.
     */
    suspend fun getProcessedDoChallengeParameters(): SessionsResult<ProcessedChallengeParameters> {
        return try {
            SessionsResult.Success(
                processDoChallengeParametersUseCase.execute(requestChallengeParameters)
            )
        } catch (e: SessionError) {
            SessionsResult.Failure(
                SessionError(e.sdkErrorCode, e.message, e)
            )
        }
    }
}
