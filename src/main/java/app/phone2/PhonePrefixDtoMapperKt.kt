/*
 * Converts PhonePrefixDto values, one at a time or as a list, into domain PhonePrefix objects,
 * keeping iso2 and dialCode.
 */
package app.phone2

import app.phone.PhonePrefix
import com.jalverex.fever.data.phonenumber.data.model.dto.PhonePrefixDto

fun PhonePrefixDto.toDomain() =
    PhonePrefix(
        iso2 = iso2,
        dialCode = dialCode
    )

fun List<PhonePrefixDto>.toDomainList() = map { it.toDomain() }
