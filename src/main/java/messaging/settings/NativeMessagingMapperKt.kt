/*
 * Builds MessagingSettings from a NativeMessagingDto plus themes and conversation flags that the
 * caller passes in. A missing brand name, title, description or logo URL becomes an empty string,
 * and integrationId stays nullable.
 */
package messaging.settings

import zendesk.android.settings.internal.model.NativeMessagingDto

internal fun NativeMessagingDto.toMessagingSettings(
    lightTheme: ColorTheme,
    darkTheme: ColorTheme,
    isMultiConvoEnabled: Boolean,
    canUserCreateMoreConversations: Boolean
): MessagingSettings =
    MessagingSettings(
        integrationId = integrationId,
        enabled = enabled,
        brand = brand?.name.orEmpty(),
        title = title.orEmpty(),
        description = description.orEmpty(),
        logoUrl = logoUrl.orEmpty(),
        lightTheme = lightTheme,
        darkTheme = darkTheme,
        isMultiConvoEnabled = isMultiConvoEnabled,
        canUserCreateMoreConversations = canUserCreateMoreConversations
    )
