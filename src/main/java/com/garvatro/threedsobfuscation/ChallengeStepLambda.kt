package com.garvatro.threedsobfuscation

/**
 * Logs the captured error details together with the captured progress value whenever invoked.
 */
internal class ChallengeStepLambda(
    private val errorDetails: ErrorDetails,
    private val progress: Int,
) : (ChallengeResponseParser.ChallengeRequestExecutor) -> Unit {

    override fun invoke(executor: ChallengeResponseParser.ChallengeRequestExecutor) {
        Logger.instance.logAcsError(
            acsErrorDetails = errorDetails as AcsErrorDetails,
            progress = progress,
            type = EventType.CHALLENGE_STEP
        )
    }
}
