/*
 * Moshi wrapper holding the prefix list under the phone_prefixes_by_country key, one entry per
 * country.
 */
package com.jalverex.fever.data.phonenumber.data.model.response

import com.jalverex.fever.data.phonenumber.data.model.dto.PhonePrefixDto
import com.squareup.moshi.Json

data class GetPhonePrefixesResponse(
    @Json(name = "phone_prefixes_by_country")
    val phonePrefixesByCountry: List<PhonePrefixDto>
)
