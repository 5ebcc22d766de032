/*
 * Converts consent settings between the domain model and the DTO, copying the push and email flags
 * field for field in both directions.
 */
package usermapping

import com.jalverex.fever.data.user.data.model.UserPreferencesDTO
import domain.UserPreferences

fun UserPreferences.toUserPreferencesDto(): UserPreferencesDTO {
    return UserPreferencesDTO(
        consentPushes = this.pushes,
        consentEmails = this.emails,
    )
}

fun UserPreferencesDTO.toConsentPreferences(): UserPreferences {
    return UserPreferences(
        pushes = this.consentPushes,
        emails = this.consentEmails,
    )
}
