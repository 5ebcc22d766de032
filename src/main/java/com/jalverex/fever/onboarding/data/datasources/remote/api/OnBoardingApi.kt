package com.jalverex.fever.onboarding.data.datasources.remote.api

import com.jalverex.fever.onboarding.data.datasources.remote.service.impl.SmsInvitationsBody
import d01.a_2
import d01.o_2
import retrofit2.Response

interface OnBoardingApi {

    @o_2(
        "api/4.1/onboarding/sms_invitations/"
    )
    /**
     * Null or a non-success Response has to be handled by the caller; the body is empty.
     */
    suspend fun sendSmsInvitations(
        @a_2 smsInvitationsBody: SmsInvitationsBody
    ): Response<Unit>?
}
