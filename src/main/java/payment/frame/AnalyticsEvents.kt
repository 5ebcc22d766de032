package payment.frame

/**
 * Maps one gateway reply shape to another (PaymentFrameMapper and the request builders of the 3DS
 * flow).
 */
interface AnalyticsEvents<I, O> {
    fun toOutput(source: I): O
}
