/*
 * Retrofit endpoints for posting the user's shopping cart and loading a shop by its string id.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.shop.UserCartPostResponse
import com.jalverex.fever.data.model.shop.UserShopBody
import com.jalverex.fever.events.shop.data.model.ShopDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ShopApi {

    /**
     * The nullable return lets a null body, as Retrofit gives for 204 replies, come back as null
     * instead of throwing.
     */
    @POST("api/4.1/st_cart/")
    suspend fun postShoppingCart(@Body userShopBody: UserShopBody): UserCartPostResponse?

    @GET("api/4.2/shop/{shop_id}/")
    suspend fun getShopByShopId(@Path(value = "shop_id") shopId: String): ShopDTO
}
