/*
 * Suspend-function contract for submitting a challenge and reporting challenge errors.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.ChallengeError;
import com.garvatro.threeds.domain.model.ChallengeRequest;
import com.garvatro.threeds.domain.model.ChallengeResponse;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeHandler3 {
    /**
     * Reports a ChallengeError; completes with Unit and carries no result back.
     */
    @Nullable
    Object onChallengeError(@NotNull ChallengeError challengeError, @NotNull Continuation<? super Unit> continuation);

    /**
     * Resolves to an InteractionResult holding either a ChallengeResponse or an
     * AuthenticationError.
     */
    @Nullable
    Object submitChallenge(@NotNull ChallengeRequest challengeRequest, @NotNull Continuation<? super InteractionResult<? extends ChallengeResponse, AuthenticationError>> continuation);
}
