/*
 * Retrofit interface for the versioned "api/4.3" virtual-wallet endpoints: listing wallets,
 * fetching one wallet with its transactions and refund info, finding a wallet id by plan,
 * previewing a wallet by order, getting the highlighted wallet and posting wristband actions.
 * Every method is a suspend function that Retrofit turns into an HTTP request, with the response
 * mapped into the model DTOs.
 */
package com.jalverex.fever.dorralio.data.api

import com.jalverex.fever.dorralio.data.model.HighlightedDorraLioInfoDTO
import com.jalverex.fever.dorralio.data.model.DorraLioDTO
import com.jalverex.fever.dorralio.data.model.DorraLioIdDTO
import com.jalverex.fever.dorralio.data.model.DorraLioPreviewByOrderResponse
import com.jalverex.fever.dorralio.data.model.DorraLioRefundInfoDTO
import com.jalverex.fever.dorralio.data.model.DorraLioTransactionsResponse
import com.jalverex.fever.dorralio.data.model.VirtualWalletsResponse
import com.jalverex.fever.dorralio.data.model.WristbandActionDataDTO
import com.jalverex.fever.dorralio.data.model.WristbandActionRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DorraLioApi {

    /**
     * A null status leaves the query parameter out, so the list is requested without a status
     * filter.
     */
    @GET("api/4.3/virtual-wallets/")
    suspend fun getVirtualWallets(
        @Query("status") status: String?
    ): VirtualWalletsResponse

    @GET("api/4.3/virtual-wallets/{walletId}/")
    suspend fun getDorraLio(@Path("walletId") walletId: String): DorraLioDTO

    @GET("api/4.3/virtual-wallets/{walletId}/transactions/")
    suspend fun getDorraLioTransactions(
        @Path("walletId") walletId: String
    ): DorraLioTransactionsResponse

    @GET("api/4.3/virtual-wallets/{walletId}/refund-info/")
    suspend fun getDorraLioRefundInfo(
        @Path("walletId") walletId: String
    ): DorraLioRefundInfoDTO

    /**
     * Returns only a wallet id, which callers can then pass as walletId to the other wallet
     * endpoints.
     */
    @GET("api/4.3/plans/{planId}/virtual-wallet/")
    suspend fun getDorraLioIdByPlan(@Path("planId") planId: String): DorraLioIdDTO

    /**
     * The nullable return type lets Retrofit complete with null when the response has no body,
     * instead of failing.
     */
    @POST("api/4.3/virtual-wallets/{walletId}/wristband-action/")
    suspend fun manageWristbandAction(
        @Path("walletId") walletId: String,
        @Body wristbandActionRequestBody: WristbandActionRequestBody
    ): WristbandActionDataDTO?

    @GET("api/4.3/virtual-wallets/highlighted/")
    suspend fun getHighlightedDorraLio(): HighlightedDorraLioInfoDTO

    @GET("api/4.3/orders/{orderId}/virtual-wallet-preview/")
    suspend fun getDorraLioPreviewByOrder(
        @Path("orderId") orderId: String
    ): DorraLioPreviewByOrderResponse
}
