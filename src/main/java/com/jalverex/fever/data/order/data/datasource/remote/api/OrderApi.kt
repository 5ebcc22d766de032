package com.jalverex.fever.data.order.data.datasource.remote.api

import http.Get
import http.PathParam
import com.jalverex.fever.data.order.data.model.OrderDTO

interface OrderApi {

    /**
     * The order id is sent as a Long path segment, matching OrderDTO.orderId.
     */
    @Get("api/4.2/orders/{order_id}/")
    suspend fun getOrder(@PathParam("order_id") orderId: Long): OrderDTO
}
