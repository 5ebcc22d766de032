/*
 * Retrofit contract that posts a form-encoded challenge to a URL chosen at call time, returning
 * the response body as a string.
 */
package com.garvatro.threedsobfuscation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ChallengeFormApi {
    @Nullable
    @FormUrlEncoded
    @POST
    Object postChallenge(@Url @NotNull String str, @Field("MD") @NotNull String str2, @Field("TermUrl") @NotNull String str3, @Field("PaReq") @NotNull String str4, @NotNull Continuation<? super NetworkResult<String>> continuation);
}
