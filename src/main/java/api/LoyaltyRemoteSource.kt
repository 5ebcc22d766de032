package api

import app.api.LoyaltyApi2
import app.network.result.Result
import app.network.result.map
import app.network.service.BaseService
import checkout2.PaymentMethod2
import com.jalverex.fever.data.api.LoyaltyApi
import com.jalverex.fever.loyalty.data.model.LoyaltyBenefitPreviewDTO
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import kotlinx.coroutines.Dispatchers
import loyaltyinfo.toDomain
import pointsbenefits.toDomain

class LoyaltyRemoteSource constructor(
    private val api: LoyaltyApi
) : BaseService(), LoyaltyApi2 {
    /**
     * Unlike the other two calls, this one hands apiCall an argument from Dispatchers.Default; the raw
     * response is converted to the domain model after the call, and only when the Result
     * succeeded.
     */
    override suspend fun getLoyaltyInfo(): Result<LoyaltyInfo> = apiCall(Dispatchers.Default) {
        api.getLoyaltyStatusResponse()
    }.map { it.toDomain() }

    override suspend fun getLoyaltyPointsBenefits(
        firstValue: String,
        secondValue: String,
        thirdValue: String
    ): Result<LoyaltyPointsBenefits> = apiCall {
        api.getLoyaltyPointsBenefitsCalculationInfo(
            firstValue,
            secondValue,
            thirdValue
        ).toDomain()
    }

    /**
     * Both paymentMethod and count are nullable, so the request may go out without them.
     */
    override suspend fun getLoyaltyBenefitPreview(
        benefitId: String,
        paymentMethod: PaymentMethod2?,
        count: Int?
    ): Result<LoyaltyBenefitPreviewDTO> = apiCall {
        api.getLoyaltyBenefitPreview(
            benefitId,
            paymentMethod?.toString(),
            count,
        )
    }
}
