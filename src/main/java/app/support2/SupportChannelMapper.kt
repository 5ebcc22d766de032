/*
 * Maps a support channel DTO to the PlanDto variant picked by its channel name, reading contact
 * details from its map where a variant needs them. fromDto passes straight to parseChannel. An
 * unknown name throws SupportChannelNotSupportedException, and a WhatsApp entry lacking its phone
 * number or url throws SupportChannelInvalidFormatException.
 */
package app.support2

import com.jalverex.fever.data.user_support.data.model.SupportChannelDTO
import com.jalverex.fever.data.user_support.data.model.exception.SupportChannelInvalidFormatException
import com.jalverex.fever.data.user_support.data.model.exception.SupportChannelNotSupportedException
import contact.PlanDto

object SupportChannelMapper {

    @Throws(SupportChannelInvalidFormatException::class, SupportChannelNotSupportedException::class)
    fun fromDto(dto: SupportChannelDTO): PlanDto {
        return parseChannel(dto)
    }

    @Throws(SupportChannelInvalidFormatException::class, SupportChannelNotSupportedException::class)
    private fun parseChannel(dto: SupportChannelDTO): PlanDto = when (dto.channelName) {
        "zendesk_phone_call" -> PlanDto.PhoneCall(
            phoneNumber = dto.contactDetails?.get("phone_number")
        )

        "whatsapp" -> {
            // WhatsApp needs both entries, unlike the phone call case, which keeps a null number;
            // a null map or a missing key throws here.
            val phone = dto.contactDetails?.get("phone_number") ?: throw SupportChannelInvalidFormatException()
            val url = dto.contactDetails?.get("url") ?: throw SupportChannelInvalidFormatException()
            PlanDto.WhatsApp(phoneNumber = phone, url = url)
        }

        "zendesk_live_chat" -> PlanDto.LiveChat

        "zendesk_email" -> PlanDto.Email

        "faqs" -> PlanDto.Faqs

        else -> throw SupportChannelNotSupportedException()
    }
}
