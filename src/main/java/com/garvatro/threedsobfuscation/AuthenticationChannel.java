/*
 * Contract for running one authentication exchange as a Kotlin suspend function seen from Java,
 * producing either AuthParams or an AuthenticationError.
 */
package com.garvatro.threedsobfuscation;

import com.garvatro.threeds.domain.model.AuthenticationChannelParameters;
import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.ChannelDataBuilder;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthenticationChannel {
    /**
     * The trailing Continuation makes this a suspend call, so the returned Object is either the
     * finished InteractionResult or the coroutine suspension marker; the Function1 argument is a
     * callback that takes a ChannelDataBuilder and returns Unit.
     */
    @Nullable
    Object authenticate(@NotNull StringTriple stringTriple, @NotNull AuthenticationChannelParameters authenticationChannelParameters, @NotNull Function1<? super ChannelDataBuilder, Unit> function1, @NotNull Continuation<? super InteractionResult<AuthParams, AuthenticationError>> continuation);
}
