/*
 * Declares the feed calls: loading a city's feed, paging carousel items from a server-supplied
 * URL, and reporting that a push notification was opened to an external service whose absolute URL
 * overrides the base URL.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.feed.FeedItemResponseDTO
import com.jalverex.fever.data.model.feed.OpenPushNotificationBody
import com.jalverex.fever.data.plan.data.model.plan.PlanSummaryDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import model.CarouselResponse

interface FeedApi {
    /**
     * A null forYouVersion drops for_you_version from the query string.
     */
    @GET("api/4.1/feed/{city_id}/")
    suspend fun getFeedByCityId(
        @Path("city_id") cityId: String,
        @Query("show_for_you_carousel") showForYouCarousel: Boolean,
        @Query("for_you_version") forYouVersion: String?,
    ): FeedItemResponseDTO

    @GET
    suspend fun getCarouselItems(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("page") page: Int,
    ): CarouselResponse<PlanSummaryDTO>

    @Headers("AuthorizedRequest: False")
    @PUT("https://onesignal.com/api/v1/notifications/{notification_id}/")
    suspend fun putNotifyOneSignalPushNotificationOpened(
        @Path("notification_id") notificationId: String,
        @Body body: OpenPushNotificationBody = OpenPushNotificationBody(),
    )
}
