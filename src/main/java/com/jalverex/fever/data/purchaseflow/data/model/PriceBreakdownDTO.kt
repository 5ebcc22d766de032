/*
 * Models one price-breakdown line from JSON as either a money amount (Price) or a text value
 * (Value), tagged with a category Type and a SchemaType. toEntity turns it into the domain
 * PriceBreakdown. The category maps to PriceBreakdown.Type, and schemaType picks PriceItem or
 * ValueItem and decides how the shared result is cast. A line whose type or schema is UNKNOWN
 * converts to null, and the list extension drops such lines. UnknownPriceBreakdown sets both to
 * UNKNOWN with no result, so it always converts to null.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import pricemapping.PriceMapper
import com.jalverex.fever.data.model.purchase_flow.responses.SchemaType
import pricing.PriceBreakdown

/**
 * The result field holds each subclass's payload, the price for Price and the value for Value, so
 * toEntity can read it through the base type. Among the shown subclasses it is null only for
 * UnknownPriceBreakdown.
 */
@Keep
sealed class PriceBreakdownDTO<T>(
    @Json(name = "description") open val description: String?,
    @Json(name = "label") open val label: String,
    @Json(name = "type") open val type: Type,
    @Json(name = "schema_type") open val schemaType: SchemaType,
    val result: T?
) {

    data class Price(
        @Json(name = "description")
        override val description: String?,
        @Json(name = "label")
        override val label: String,
        @Json(name = "type")
        override val type: Type,
        @Json(name = "schema_type")
        override val schemaType: SchemaType,
        @Json(name = "price")
        val price: BasePriceDTO
    ) : PriceBreakdownDTO<BasePriceDTO>(description, label, type, schemaType, price)

    data class Value(
        @Json(name = "description")
        override val description: String?,
        @Json(name = "label")
        override val label: String,
        @Json(name = "type")
        override val type: Type,
        @Json(name = "schema_type")
        override val schemaType: SchemaType,
        @Json(name = "value")
        val value: String
    ) : PriceBreakdownDTO<String>(description, label, type, schemaType, value)

    object UnknownPriceBreakdown : PriceBreakdownDTO<String>(
        description = "",
        label = "",
        type = Type.UNKNOWN,
        schemaType = SchemaType.UNKNOWN,
        result = null
    )

    // Skips items with an unknown schema and those that cannot be mapped.
    fun List<PriceBreakdownDTO<*>>?.toEntity(): List<PriceBreakdown> {
        return if (this != null) {
            this.filter { it.schemaType != SchemaType.UNKNOWN }
                .mapNotNull { it.toEntity() }
        } else {
            // A null list yields an empty list, not null.
            emptyList()
        }
    }

    fun toEntity() : PriceBreakdown? {

        // Every Type except UNKNOWN maps to the PriceBreakdown.Type of the same name. UNKNOWN
        // returns null from the whole function before the schema is checked.
        val typePriceBreakdown = when(this.type){
            Type.ADD_ON -> PriceBreakdown.Type.ADD_ON
            Type.TICKET_PRICE -> PriceBreakdown.Type.TICKET_PRICE
            Type.TOTAL_PRICE -> PriceBreakdown.Type.TOTAL_PRICE
            Type.BOOKING_FEES -> PriceBreakdown.Type.BOOKING_FEES
            Type.DISCOUNT -> PriceBreakdown.Type.DISCOUNT
            Type.SUBTOTAL_PRICE -> PriceBreakdown.Type.SUBTOTAL_PRICE
            Type.NUMBER_OF_INSTALLMENTS -> PriceBreakdown.Type.NUMBER_OF_INSTALLMENTS
            Type.ACCUMULATED_FEE -> PriceBreakdown.Type.ACCUMULATED_FEE
            Type.MONTHLY_PRICE -> PriceBreakdown.Type.MONTHLY_PRICE
            Type.MONTHLY_FEE -> PriceBreakdown.Type.MONTHLY_FEE
            Type.UNKNOWN -> return null
            }


            // The casts assume schemaType matches the subclass: PRICE on Price, whose result is a
            // BasePriceDTO, and VALUE on Value, whose result is a String. A mismatch throws
            // ClassCastException. For example, a Price with type discount and schema PRICE becomes
            // a PriceItem of type DISCOUNT, with its money built by PriceMapper.toMoney.
            return when(this.schemaType){
                SchemaType.PRICE -> PriceBreakdown.PriceItem(
                    description = this.description,
                    label = this.label,
                    type = typePriceBreakdown,
                    result = PriceMapper.toMoney(this.result as BasePriceDTO)
                )
                SchemaType.VALUE -> PriceBreakdown.ValueItem(
                    description = this.description,
                    label = this.label,
                    type = typePriceBreakdown,
                    result = this.result as String
                )
                // A direct call can reach this branch, but the list extension filters out unknown
                // schemas first.
                SchemaType.UNKNOWN -> null
            }



    }

    companion object

    @Keep
    enum class Type(val value: String) {
        @Json(name = "unknown")
        UNKNOWN("unknown"),

        @Json(name = "add_on")
        ADD_ON("add_on"),

        @Json(name = "booking_fees")
        BOOKING_FEES("booking_fees"),

        @Json(name = "discount")
        DISCOUNT("discount"),

        @Json(name = "ticket_price")
        TICKET_PRICE("ticket_price"),

        @Json(name = "subtotal_price")
        SUBTOTAL_PRICE("subtotal_price"),

        @Json(name = "number_of_installments")
        NUMBER_OF_INSTALLMENTS("number_of_installments"),

        @Json(name = "monthly_fee")
        MONTHLY_FEE("monthly_fee"),

        @Json(name = "accumulated_fee")
        ACCUMULATED_FEE("accumulated_fee"),

        @Json(name = "monthly_price")
        MONTHLY_PRICE("monthly_price"),

        @Json(name = "total_price")
        TOTAL_PRICE("total_price")
    }
}
