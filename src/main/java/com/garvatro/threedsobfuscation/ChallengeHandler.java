/*
 * Declares a handler that takes a StringTriple request and a Kotlin Continuation that completes
 * with Unit.
 */
package com.garvatro.threedsobfuscation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeHandler {
    @Nullable
    Object handle(@NotNull StringTriple request, @NotNull Continuation<? super kotlin.Unit> continuation);
}
