package loyaltyinfo

import com.jalverex.fever.loyalty.data.GetLoyaltyStatusResponse
import com.jalverex.fever.loyalty.model.LoyaltyInfo

/** The user's loyalty status as the app keeps it: the status, the instructions link and the FAQ. */
fun GetLoyaltyStatusResponse.toDomain(): LoyaltyInfo =
    LoyaltyInfo(loyaltyStatus = status, instructions = instructionsUrl, faq = faq)
