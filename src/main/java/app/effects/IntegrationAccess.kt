/*
 * Payment event carrying an IntegrationProcessor, tagged with the name "IntegrationAccess".
 */
package app.effects

import app.integration.IntegrationProcessor

data class IntegrationAccess(
    val integrationProcessor: IntegrationProcessor
) : PaymentEvent("IntegrationAccess")
