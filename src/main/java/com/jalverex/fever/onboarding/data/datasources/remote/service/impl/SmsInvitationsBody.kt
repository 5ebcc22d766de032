package com.jalverex.fever.onboarding.data.datasources.remote.service.impl

import dq0.g_2

/**
 * Sent as JSON under "phone_numbers"; an empty list still sends a request.
 */
data class SmsInvitationsBody(
    @g_2(name = "phone_numbers") val phoneNumbers: List<String>,
)
