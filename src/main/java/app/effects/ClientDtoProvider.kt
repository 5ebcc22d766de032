/*
 * Builds a ClientDto from fixed SDK vendor, version, locale and host app details, plus the
 * per-call integration id, client id and optional push token.
 */
package app.effects

import zendesk.conversationkit.android.internal.rest.model.ClientDto
import zendesk.conversationkit.android.internal.rest.model.ClientInfoDto

class ClientDtoProvider(
  private val sdkVendor: String,
  private val sdkVersion: String,
  private val hostAppInfo: HostAppInfo,
  private val localeString: String
) {

  fun createClientDto(integrationId: String, clientId: String, pushToken: String?): ClientDto {
    // Manufacturer and model are joined by one space, e.g. "Acme" and "X1" give "Acme X1"; the
    // other host fields pass through as given.
    val clientInfo = ClientInfoDto(
      hostAppInfo.appPackage,
      hostAppInfo.appName,
      sdkVendor,
      sdkVersion,
      "${hostAppInfo.deviceManufacturer} ${hostAppInfo.deviceModel}",
      hostAppInfo.deviceOperatingSystem,
      hostAppInfo.deviceOperatingSystemVersion,
      hostAppInfo.appInstallerPackage,
      hostAppInfo.deviceCarrierName,
      localeString
    )

    return ClientDto(
      clientId,
      platform = "android",
      integrationId = integrationId,
      pushToken = pushToken,
      appVersion = hostAppInfo.appVersion,
      info = clientInfo
    )
  }
}
