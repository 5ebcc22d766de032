/*
 * Converts tokenized payment user details into the API transfer object, trimming surrounding
 * whitespace from every field.
 */
package payments

import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.data.purchaseflow.data.model.ApiUserDetailsDTO

/**
 * Null fields stay null through the safe calls, while blank strings become empty rather than null;
 * for example "  Madrid " becomes "Madrid".
 */
internal fun PaymentMethod.UserDetails.toApiUserDetailsDTO(): ApiUserDetailsDTO {
    return ApiUserDetailsDTO(
        id = this.id?.trim(),
        identificationType = this.identificationType?.trim(),
        name = this.name?.trim(),
        surname = this.surname?.trim(),
        email = this.email?.trim(),
        phone = this.phone?.trim(),
        postalCode = this.postalCode?.trim(),
        address = this.address?.trim(),
        addressNumber = this.addressNumber?.trim(),
        district = this.district?.trim(),
        city = this.city?.trim(),
        state = this.state?.trim(),
    )
}
