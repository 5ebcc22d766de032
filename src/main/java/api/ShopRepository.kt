/*
 * Posts the user's selected packs to the shop cart endpoint and fetches a shop by id, with each
 * request wrapped by BaseService.apiCall into a Result.
 */
package api

import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.api.ShopApi
import com.jalverex.fever.data.model.shop.UserCartPostResponse
import com.jalverex.fever.data.model.shop.UserShopBody
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import app.api.ShopApi2

class ShopRepository(
    private val shopApi: ShopApi
) : BaseService(), ShopApi2 {

    override suspend fun postUserCart(
        currentPackList: List<PackSelection>
    ): Result<UserCartPostResponse> =
        apiCall {
            // The body is built from the whole pack list, and the !! makes a null response throw
            // NullPointerException inside the apiCall block.
            shopApi.postShoppingCart(
                UserShopBody.fromPackSelections(currentPackList)
            )!!
        }

    /**
     * The conversion to the Shop entity with toEntity also runs inside apiCall, together with the
     * request.
     */
    override suspend fun getShopByShopId(shopId: String): Result<Shop> =
        apiCall { shopApi.getShopByShopId(shopId).toEntity() }
}
