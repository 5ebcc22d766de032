/*
 * A Retrofit endpoint that posts phone numbers for SMS invitations. Response<Unit> carries the
 * status but no body.
 */
package com.jalverex.fever.onboarding.data.datasources.remote.api

import com.jalverex.fever.onboarding.data.datasources.remote.service.impl.SmsInvitationsBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

interface OnBoardingApi {

    @POST(
        "api/4.1/onboarding/sms_invitations/"
    )
    suspend fun sendSmsInvitations(
        @Body smsInvitationsBody: SmsInvitationsBody
    ): Response<Unit>?
}
