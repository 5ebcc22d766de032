package com.jalverex.fever.feature.checkout.payment.data.model

import Fz.g_2

/**
 * The list is serialized under "accepted_terms"; an empty list is sent as is.
 */
data class UpdateAcceptedPurchaseTermsBody(
    @g_2(name = "accepted_terms")
    val termsIds: List<String>
)
