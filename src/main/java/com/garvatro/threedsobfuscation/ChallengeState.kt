package com.garvatro.threedsobfuscation

import com.garvatro.threedsobfuscation.ThreeDsResult as ChallengeOutcome

internal sealed class ChallengeState {
    abstract val outcome: ChallengeOutcome?
    abstract val isChallenged: Boolean

    /**
     * This is the only state whose outcome is null. Each other state requires a specific non-null
     * ThreeDsResult subtype.
     */
    object EmptyState : ChallengeState() {
        override val outcome: ChallengeOutcome? = null
        override val isChallenged = false
    }

    /**
     * Each data state ties one outcome subtype to the isChallenged flag, so a state's type always
     * matches the kind of outcome it holds.
     */
    data class PendingState(override val outcome: ChallengeOutcome.ClientCredentials, override val isChallenged: Boolean) :
        ChallengeState()

    data class SuccessState(override val outcome: ChallengeOutcome.AuthenticationResult2, override val isChallenged: Boolean) :
        ChallengeState()

    data class FailureState(override val outcome: ChallengeOutcome.ErrorResult, override val isChallenged: Boolean) :
        ChallengeState()
}
