/*
 * Declares suspending shop calls that return Result. One loads a shop by id; the other posts the
 * current list of pack selections as the user's cart.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.shop.UserCartPostResponse
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.Shop

interface ShopApi2 {
    suspend fun getShop(shopId: String): Result<Shop>
    suspend fun postUserCart(currentPackList: List<PackSelection>): Result<UserCartPostResponse>
}
