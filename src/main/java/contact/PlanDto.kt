/*
 * Contact channel variants; only PhoneCall and WhatsApp carry data, and PhoneCall's number may be
 * null.
 */
package contact

sealed class PlanDto {
    object Faqs : PlanDto()
    object LiveChat : PlanDto()

    data class PhoneCall(
        val phoneNumber: String?
    ) : PlanDto()

    object Email : PlanDto()
    data class WhatsApp(
        val phoneNumber: String,
        val url: String
    ) : PlanDto()
}
