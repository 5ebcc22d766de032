/*
 * Retrofit interface that fetches a single order by its numeric id as an OrderDTO.
 */
package com.jalverex.fever.data.order.data.datasource.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import com.jalverex.fever.data.order.data.model.OrderDTO

interface OrderApi {

    @GET("api/4.2/orders/{order_id}/")
    suspend fun getOrder(@Path("order_id") orderId: Long): OrderDTO
}
