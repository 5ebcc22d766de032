/*
 * Value holder that pairs the result of loading user preferences with the result of loading
 * settings, and is compared by the content of both.
 */
package com.jalverex.fever.data.model.config

import com.jalverex.fever.data.model.user.SettingsResponse
import domain.UserPreferences
import app.network.result.Result

class UserConfig(
    private val preferences: Result<UserPreferences>,
    private val settings: Result<SettingsResponse>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConfig) return false

        if (preferences != other.preferences) return false
        if (settings != other.settings) return false

        return true
    }

    /**
     * Combines both hashes with the usual 31 multiplier, matching equals, which compares the same
     * two fields.
     */
    override fun hashCode(): Int {
        var result = preferences.hashCode()
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserConfig(preferences=$preferences, settings=$settings)"
    }
}
