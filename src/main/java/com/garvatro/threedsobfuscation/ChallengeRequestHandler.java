/*
 * Declares a handler that takes a 3DS1 challenge request and a Continuation whose result is an
 * InteractionResult parameterised by ThreeDS1ChallengeResponse and AuthenticationError; the method
 * itself returns a plain Object.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.InteractionResult;
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest;
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeRequestHandler {

    Object handleChallenge(
        @NotNull ThreeDS1ChallengeRequest request,
        @NotNull Continuation<? super InteractionResult<ThreeDS1ChallengeResponse, AuthenticationError>> continuation
    );
}
