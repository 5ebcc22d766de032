package com.jalverex.fever.data.user.data.api

import com.jalverex.fever.data.user.data.model.UserPreferencesDTO

import d01.a_2
import d01.f_2
import d01.k_2
import d01.p_2
import d01.s_2

interface UserPreferencesApi {

    /**
     * Both connect and read timeouts are capped at 3000 ms, so a slow preferences fetch fails
     * quickly.
     */
    @k_2(
        "CONNECT_TIMEOUT:3000",
        "READ_TIMEOUT:3000",
    )
    @f_2("api/4.1/users/{user_id}/preferences/")
    suspend fun getPreferences(@s_2(value = "user_id") userId: String): UserPreferencesDTO

    /**
     * Sends both consent flags and returns the preferences as stored afterwards.
     */
    @p_2("api/4.1/users/{user_id}/preferences/")
    suspend fun setPreferences(
        @s_2(value = "user_id") userId: String,
        @a_2 body: UserPreferencesDTO
    ): UserPreferencesDTO

}
