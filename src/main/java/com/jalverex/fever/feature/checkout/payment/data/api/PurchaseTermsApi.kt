package com.jalverex.fever.feature.checkout.payment.data.api

import CE.a_2
import CE.n_2
import CE.s_2
import com.jalverex.fever.feature.checkout.payment.data.model.UpdateAcceptedPurchaseTermsBody
import retrofit2.Response

internal interface PurchaseTermsApi {

    /**
     * The user id is filled into the path; the terms ids go in the request body.
     */
    @n_2("api/4.2/users/{user_id}/accepted_terms/")
    suspend fun updateAcceptedTerms(
        @s_2("user_id") userId: String,
        @a_2 body: UpdateAcceptedPurchaseTermsBody
    ): Response<Unit>
}
