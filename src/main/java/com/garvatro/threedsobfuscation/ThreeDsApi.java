/*
 * Retrofit contract with two suspend POST calls to URLs chosen at call time: one sends an
 * ErrorMessage as JSON, the other sends a prebuilt body and reads back text.
 */
package com.garvatro.threedsobfuscation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ThreeDsApi {
    /**
     * The fixed header sets the JSON content type; the ErrorMessage is serialized by the
     * configured converter, and success carries no payload (Unit).
     */
    @Nullable
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Object postJson(@Url @NotNull String str, @Body @NotNull ErrorMessage errorMessage, @NotNull Continuation<? super NetworkResult<Unit>> continuation);

    /**
     * No fixed header, so the content type comes from the RequestBody itself; the response body is
     * returned as a string.
     */
    @Nullable
    @POST
    Object postBody(@Url @NotNull String str, @Body @NotNull RequestBody requestBody, @NotNull Continuation<? super NetworkResult<String>> continuation);
}
