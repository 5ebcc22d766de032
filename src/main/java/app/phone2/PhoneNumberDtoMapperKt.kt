/*
 * Maps a PhoneNumberDto to a domain PhoneNumber, copying phone and isVerified unchanged.
 */
package app.phone2

import app.phone.PhoneNumber
import com.jalverex.fever.data.phonenumber.data.model.dto.PhoneNumberDto

fun PhoneNumberDto.toDomain() =
    PhoneNumber(
        phone = phone,
        isVerified = isVerified
    )
