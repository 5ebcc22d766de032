/*
 * Retrofit interface with one PATCH call that records which terms a user accepted.
 */
package com.jalverex.fever.feature.checkout.payment.data.api

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path
import com.jalverex.fever.feature.checkout.payment.data.model.UpdateAcceptedPurchaseTermsBody
import retrofit2.Response

internal interface PurchaseTermsApi {

    /**
     * Returning Response<Unit> delivers non-2xx statuses as a Response instead of an exception, so
     * callers must check isSuccessful.
     */
    @PATCH("api/4.2/users/{user_id}/accepted_terms/")
    suspend fun updateAcceptedTerms(
        @Path("user_id") userId: String,
        @Body body: UpdateAcceptedPurchaseTermsBody
    ): Response<Unit>
}
