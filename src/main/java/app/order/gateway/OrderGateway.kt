/*
 * A suspending lookup of an order by id, with the outcome wrapped in a Result.
 */
package app.order.gateway

import app.network.result.Result
import orders.Order

interface OrderGateway {
    suspend fun getOrder(orderId: Long): Result<Order>
}
