package com.garvatro.threedsobfuscation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionsRestApi {
    @d01.f_2("/sessions/{id}")
    @Nullable Object getSession(
        @d01.i_2("Authorization") @NotNull String authorization,
        @d01.i_2("Cko-Correlation-Id") @NotNull String correlationId,
        @d01.s_2("id") @NotNull String transactionId,
        @NotNull Continuation<? super ApiResponse<SessionDetailsDto>> continuation
    );

    @d01.p_2("/sessions/{id}/collect-data")
    @d01.k_2(value = "Content-Type: application/json;charset=utf-8")
    @Nullable Object collectData(
        @d01.i_2("Authorization") @NotNull String authorization,
        @d01.i_2("Cko-Correlation-Id") @NotNull String correlationId,
        @d01.s_2("id") @NotNull String transactionId,
        @d01.a_2 @NotNull ChannelData authentication,
        @NotNull Continuation<? super ApiResponse<SessionDetailsDto>> continuation
    );

    @d01.o_2("/sessions/{id}/complete")
    @Nullable Object completeSession(
        @d01.i_2("Authorization") @NotNull String authorization,
        @d01.i_2("Cko-Correlation-Id") @NotNull String correlationId,
        @d01.s_2("id") @NotNull String transactionId,
        @NotNull Continuation<? super ApiResponse<bs0.c0_2>> continuation
    );
}
