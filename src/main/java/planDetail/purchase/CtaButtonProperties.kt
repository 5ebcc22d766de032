package planDetail.purchase

/**
 * Some measures calculated for a booking to help inform the user about the selection status.
 */
data class CtaButtonProperties(var price: Double, var hasValidatedRules: Boolean)
