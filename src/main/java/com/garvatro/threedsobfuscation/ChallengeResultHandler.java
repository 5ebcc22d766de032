/*
 * Declares a handler that takes a StringTriple of parameters and a Continuation for an
 * InteractionResult typed by AuthParams and AuthenticationError; its direct return value may be
 * null.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeResultHandler {

    @Nullable
    Object handleResult(
        @NotNull StringTriple params,
        @NotNull Continuation<? super InteractionResult<AuthParams, AuthenticationError>> continuation
    );
}
