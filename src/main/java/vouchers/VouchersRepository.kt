package vouchers

/**
 * The vouchers side that checkout reads: the referral code stored when the user opened a referral
 * link, to be sent with the payment.
 */
interface VouchersRepository {
    suspend fun fetchReferral(): String?
}
