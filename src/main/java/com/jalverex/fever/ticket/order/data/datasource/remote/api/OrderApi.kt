/*
 * Retrofit endpoint that suspends while fetching one order, putting the id into the order_id path
 * segment.
 */
package com.jalverex.fever.ticket.order.data.datasource.remote.api

import com.jalverex.fever.ticket.order.data.model.OrderDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface OrderApi {
    @GET("api/4.2/orders/{order_id}/")
    suspend fun getOrder(@Path("order_id") orderId: Long): OrderDTO?
}
