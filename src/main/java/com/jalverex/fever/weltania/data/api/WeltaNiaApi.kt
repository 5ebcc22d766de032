/*
 * Retrofit endpoints for booking questions, with relative paths resolved against the client's base
 * URL. Two calls are keyed by cart id, reading the questions and posting answers. The other two
 * are keyed by order id, reading and patching answers after ordering.
 */
package com.jalverex.fever.weltania.data.api

import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.WeltaNiaAnswersBody
import com.jalverex.fever.weltania.data.model.WeltaNiaAnswersResponse
import com.jalverex.fever.weltania.data.model.WeltaNiaPerOrderResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface WeltaNiaApi {

    @GET("api/4.2/cart/{cart_id}/booking_questions/questions/")
    suspend fun getWeltaNia(@Path("cart_id") cartId: String): List<BookingQuestion>

    @GET("api/4.2/orders/{order_id}/booking_questions/")
    suspend fun getWeltaNiaPerOrder(@Path("order_id") orderId: Long): WeltaNiaPerOrderResponse

    @POST("api/4.2/cart/{cart_id}/booking_questions/answers/")
    suspend fun sendWeltaNiaAnswers(
            @Path("cart_id") cartId: String,
            @Body weltaNiaAnswersBody: WeltaNiaAnswersBody
    ): WeltaNiaAnswersResponse

    /**
     * Returns Response<Unit>, so a non-2xx status comes back as a response for the caller to
     * check. The other calls return the body directly and throw HttpException on a non-2xx status.
     */
    @PATCH("api/4.2/orders/{order_id}/booking_questions/answers/")
    suspend fun saveWeltaNiaAnswersPerOrder(
        @Path("order_id") orderId: Long,
        @Body weltaNiaAnswersBody: WeltaNiaAnswersBody
    ):Response<Unit>

}
