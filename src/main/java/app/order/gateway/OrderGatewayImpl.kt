/*
 * Answers each order request by passing it straight to the order service and returning its Result
 * unchanged.
 */
package app.order.gateway

import app.network.result.Result
import orders.Order
import app.order.service.OrderService

open class OrderGatewayImpl(private val orderService: OrderService) : OrderGateway {

    override suspend fun getOrder(orderId: Long): Result<Order> {
        return orderService.getOrder(orderId)
    }
}
