/*
 * Builds the JSON body for a cart request from the items chosen for purchase. createFromItems
 * filters sessions and selected add-ons, maps them to request DTOs and attaches the optional token
 * and channel. Packs keep their empty default.
 */
package com.jalverex.fever.data.model.shop

import bookingmapper.toAddOnBodyDTO
import bookingmapper.toCartSession
import booking2.ItemToPurchase
import booking2.filterSelectedAddOns
import booking2.filterSessionsWithTickets
import com.squareup.moshi.Json

data class CartBody(
    @Json(name = "sessions")
    val sessions: List<CartSession> = ArrayList(),
    @Json(name = "add_ons")
    val addOns: List<AddOnBodyDTO>? = null,
    @Json(name = "packs")
    val packs: List<PackBody> = ArrayList(),
    @Json(name = "selection")
    val selection: CartSelectionDTO? = null,
    @Json(name = "channel")
    val channel: String? = null
) {
    companion object {
        /**
         * Keeps only items passing filterSessionsWithTickets for sessions and filterSelectedAddOns
         * for add-ons.
         */
        fun createFromItems(
            itemsToPurchase: List<ItemToPurchase<*>>,
            token: String?,
            channel: String?
        ): CartBody {
            // With a null token no CartSelectionDTO is made, so selection stays null.
            val selection = token?.let {
                CartSelectionDTO(it)
            }

            return CartBody(
                sessions = itemsToPurchase.filterSessionsWithTickets()
                    .map {
                        it.toCartSession()
                    },
                addOns = itemsToPurchase.filterSelectedAddOns()
                    .map {
                        it.toAddOnBodyDTO()
                    }.takeIf {
                        it.isNotEmpty()
                    },
                selection = selection,
                channel = channel
            )
        }
    }
}
