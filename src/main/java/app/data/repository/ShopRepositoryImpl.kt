/*
 * Passes shop lookups and cart posts to the service ShopApi2 and offers them under the remote
 * ShopApi2 interface. Both return the service's Result as is.
 */
package app.data.repository

import com.jalverex.fever.data.model.shop.UserCartPostResponse
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import app.remote.api.ShopApi2 as RemoteShopApi2
import app.network.result.Result
import app.api.ShopApi2

class ShopRepositoryImpl(
    private val shopService: ShopApi2
) : RemoteShopApi2 {
    /**
     * The shop id is passed to getShopByShopId.
     */
    override suspend fun getShop(shopId: String): Result<Shop> = shopService.getShopByShopId(shopId)

    override suspend fun postUserCart(currentPackList: List<PackSelection>): Result<UserCartPostResponse> =
        shopService.postUserCart(currentPackList)
}
