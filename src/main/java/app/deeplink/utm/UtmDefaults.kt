/*
 * Defines the ordered list of tracked UTM keys and a default map that gives every key the
 * organic-app value.
 */
package app.deeplink.utm

import analytics.PropertyName

val utmKeys = listOf(
    UtmKey.UTM_MEDIUM, UtmKey.UTM_SOURCE, UtmKey.UTM_CAMPAIGN, UtmKey.UTM_TERM, UtmKey.UTM_CONTENT,
    UtmKey.CP_SMN_SOURCE, UtmKey.CP_SMN_CONTENT, UtmKey.CP_SMN_TERM,
    UtmKey.CP_LANDING_SOURCE, UtmKey.CP_LANDING_TERM, UtmKey.AD_ID,
)

val defaultUtmParams = utmKeys.associateWith { PropertyName.ORGANIC_APP.propertyName }
