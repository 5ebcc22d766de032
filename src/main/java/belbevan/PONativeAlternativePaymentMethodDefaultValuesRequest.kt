/*
 * Bundles a gateway configuration, invoice and parameters with a UUID, which is random unless the
 * caller supplies one.
 */
package belbevan

import com.calnedor.sdk.api.model.response.PONativeAlternativePaymentMethodParameter
import java.util.UUID

data class PONativeAlternativePaymentMethodDefaultValuesRequest(
    val gatewayConfigurationId: String,
    val invoiceId: String,
    val parameters: List<PONativeAlternativePaymentMethodParameter>,
    val uuid: UUID = UUID.randomUUID(),
)
