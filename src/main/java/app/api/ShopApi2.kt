/*
 * Suspending shop contract: reads a Shop by its id and posts the current pack selections as a user
 * cart, with each result wrapped in Result.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.shop.UserCartPostResponse
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.Shop

interface ShopApi2 {
    suspend fun getShopByShopId(shopId: String): Result<Shop>
    suspend fun postUserCart(currentPackList: List<PackSelection>): Result<UserCartPostResponse>
}
