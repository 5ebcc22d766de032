/*
 * Builds a UTM map for a link, preferring values from supplied Branch data over the URI query
 * string.
 */
package app.deeplink.utm

import android.net.Uri
import com.jalverex.fever.deeplink.data.model.BranchLinkDTO
import com.jalverex.fever.deeplink.model.BranchLinkData

fun Uri?.parseUtmParams(): Map<UtmKey, String?> = collectUtmParams()

fun Uri?.parseBranchUtmParams(dto: BranchLinkDTO?): Map<UtmKey, String?> =
    collectUtmParams(dto?.utmParameters)

fun Uri?.parseDeeplinkUtmParams(dto: BranchLinkData?): Map<UtmKey, String?> =
    collectUtmParams(utmParams = dto?.utmParams)

/**
 * Every key in utmKeys is present; one missing from both sources, or with a null URI, maps to
 * null.
 */
private fun Uri?.collectUtmParams(utmParams: Map<UtmKey, String?>? = null): Map<UtmKey, String?> =
    utmKeys.associateWith { key ->
        utmParams?.get(key) ?: this?.getQueryParameter(key.key)
    }
