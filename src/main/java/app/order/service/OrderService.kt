package app.order.service

import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.ticket.order.data.datasource.remote.api.OrderApi
import orders.Order

/** Fetches orders from the order API; an empty answer counts as a failure. */
class OrderService(private val orderApi: OrderApi) : BaseService() {

    suspend fun getOrder(orderId: Long): Result<Order> = apiCall {
        checkNotNull(orderApi.getOrder(orderId)) { "No order $orderId" }.toEntity()
    }
}
