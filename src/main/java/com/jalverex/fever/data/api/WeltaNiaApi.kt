/*
 * Declares the Retrofit endpoints for booking questions. Questions are fetched and answers are
 * posted by cart id, while answers are read and patched by order id. Every call is a suspend
 * function, so it must run inside a coroutine. A non-2xx status throws an HttpException for the
 * first three calls, but the PATCH returns a Response, so its caller must check the status code.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.booking.WeltaNiaAnswersBody
import com.jalverex.fever.data.model.booking.WeltaNiaAnswersResponse
import com.jalverex.fever.data.model.booking.WeltaNiaPerOrderResponse
import com.jalverex.fever.home.foryou.model.BookingQuestion
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface WeltaNiaApi {

    /**
     * The cart id is a String here, whereas both order endpoints take a Long id.
     */
    @GET("api/4.2/cart/{cart_id}/booking_questions/questions/")
    suspend fun getWeltaNia(
        @Path("cart_id") cartId: String
    ): List<BookingQuestion>

    @POST("api/4.2/cart/{cart_id}/booking_questions/answers/")
    suspend fun sendWeltaNiaAnswers(
        @Path("cart_id") cartId: String,
        @Body weltaNiaAnswersBody: WeltaNiaAnswersBody
    ): WeltaNiaAnswersResponse

    @GET("api/4.2/orders/{order_id}/booking_questions/")
    suspend fun getWeltaNiaPerOrder(
        @Path("order_id") orderId: Long
    ): WeltaNiaPerOrderResponse

    /**
     * This sends the same answers body as the cart POST, but against an order; because the body is
     * Unit, only the status code tells whether the save worked.
     */
    @PATCH("api/4.2/orders/{order_id}/booking_questions/answers/")
    suspend fun saveWeltaNiaAnswersPerOrder(
        @Path("order_id") orderId: Long,
        @Body weltaNiaAnswersBody: WeltaNiaAnswersBody
    ): Response<Unit>
}
