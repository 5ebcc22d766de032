/*
 * Declares a Retrofit interface for a sessions REST service with three calls: fetch a session,
 * upload channel data, and complete a session. Each call puts the id in the path and sends
 * Authorization and Cko-Correlation-Id headers. The trailing Continuation lets Retrofit run each
 * call as a Kotlin suspend function.
 */
package com.garvatro.threedsobfuscation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionsRestApi {
    @retrofit2.http.GET("/sessions/{id}")
    @Nullable Object getSession(
        @retrofit2.http.Header("Authorization") @NotNull String authorization,
        @retrofit2.http.Header("Cko-Correlation-Id") @NotNull String correlationId,
        @retrofit2.http.Path("id") @NotNull String transactionId,
        @NotNull Continuation<? super CallResponse<SessionDetailsDto>> continuation
    );

    /**
     * The Headers annotation fixes a JSON content type in UTF-8 for the ChannelDataDTO body; the
     * parameter name authentication has no effect on what is sent.
     */
    @retrofit2.http.PUT("/sessions/{id}/collect-data")
    @retrofit2.http.Headers(value = "Content-Type: application/json;charset=utf-8")
    @Nullable Object collectData(
        @retrofit2.http.Header("Authorization") @NotNull String authorization,
        @retrofit2.http.Header("Cko-Correlation-Id") @NotNull String correlationId,
        @retrofit2.http.Path("id") @NotNull String transactionId,
        @retrofit2.http.Body @NotNull ChannelDataDTO authentication,
        @NotNull Continuation<? super CallResponse<SessionDetailsDto>> continuation
    );

    /**
     * Yields a CallResponse of Unit, so it carries no session details, unlike the other two calls,
     * which return SessionDetailsDto.
     */
    @retrofit2.http.POST("/sessions/{id}/complete")
    @Nullable Object completeSession(
        @retrofit2.http.Header("Authorization") @NotNull String authorization,
        @retrofit2.http.Header("Cko-Correlation-Id") @NotNull String correlationId,
        @retrofit2.http.Path("id") @NotNull String transactionId,
        @NotNull Continuation<? super CallResponse<kotlin.Unit>> continuation
    );
}
