/*
 * Retrofit endpoint that fetches a plan's user-generated photos page by page; the caller picks the
 * page number and page size, and the result comes back wrapped in WrappedNetworkResponse.
 */
package com.jalverex.fever.data.plan.data.api

import com.jalverex.fever.data.plan.data.model.user.UserPhotoGalleryData
import com.jalverex.network.exceptions.WrappedNetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserPhotoGalleryApi {
    @GET("social-follow/api/1.0/user-generated-content/plans/{plan_id}/photos/")
    suspend fun getPhotoGallery(
        @Path("plan_id") planId: String,
        @Query("items_per_page") itemsPerPage: Int,
        @Query("page") page: Int,
    ): WrappedNetworkResponse<UserPhotoGalleryData>
}
