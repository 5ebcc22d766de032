/*
 * Models the price-breakdown entries of a purchase-flow response as one generic base type whose
 * payload, exposed as result, is either a plain string or a nested price. The one-item toEntity
 * turns an entry into a PriceRow by translating its Type and choosing the row kind and the cast of
 * result from its schemaType. The list overload runs that mapping over a whole breakdown and drops
 * every entry that cannot be mapped.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import checkout.pricing.PriceRow as BreakdownItem
import checkout.pricing.PriceRow.PriceType as BreakdownType
import com.squareup.moshi.Json

/**
 * The private constructor allows only classes nested in this one to extend it. result holds the
 * payload of the subclass that built the instance: the value string for Value, the price for
 * Price, and null for UnknownDTO.
 */
@Keep
abstract class PriceBreakdownDTO<T> private constructor(

    @Json(name = "description")
    open val description: String?,

    @Json(name = "label")
    open val label: String,

    @Json(name = "type")
    open val type: Type,

    @Json(name = "schema_type")
    open val schemaType: SchemaType,

    val result: T
) {

    companion object

    /** Placeholder for breakdown entries that could not be parsed. */
    object UnknownDTO : PriceBreakdownDTO<String?>(
        description = "",
        label = "",
        type = Type.UNKNOWN,
        schemaType = SchemaType.UNKNOWN,
        result = null
    )

    /**
     * The JSON "value" string is passed on as result, which is what the VALUE branch of toEntity
     * casts to String.
     */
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

    ) : PriceBreakdownDTO<String>(
        description = description,
        label = label,
        type = type,
        schemaType = schemaType,
        result = value
    )

    /**
     * The nested "price" object becomes result, which the PRICE branch of toEntity casts back and
     * converts with toPrice.
     */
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
    ) : PriceBreakdownDTO<BasePriceDTO>(
        description = description,
        label = label,
        type = type,
        schemaType = schemaType,
        result = price
    )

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

    /**
     * A null list gives an empty list. Entries with schema type UNKNOWN, including UnknownDTO, are
     * filtered out first, and entries whose own toEntity returns null are dropped. For example,
     * [Value TICKET_PRICE, UnknownDTO, Price with type UNKNOWN] yields a single row.
     */
    fun toEntity(items: List<PriceBreakdownDTO<*>>?): List<BreakdownItem> {
        if (items == null) return listOf()

        return items
            .filter { it.schemaType != SchemaType.UNKNOWN }
            .mapNotNull { it.toEntity() }
    }

    /** Returns null for entries whose type or schema type is unknown. */
    fun toEntity(): BreakdownItem? {

        // The when covers every Type constant with no else branch, so a new constant will not
        // compile until it is mapped here.
        val breakdownType = when (type) {
            Type.ADD_ON -> BreakdownType.ADD_ON
            Type.TICKET_PRICE -> BreakdownType.TICKET_PRICE
            Type.TOTAL_PRICE -> BreakdownType.TOTAL_PRICE
            Type.BOOKING_FEES -> BreakdownType.BOOKING_FEES
            Type.DISCOUNT -> BreakdownType.DISCOUNT
            Type.SUBTOTAL_PRICE -> BreakdownType.SUBTOTAL_PRICE
            Type.NUMBER_OF_INSTALLMENTS -> BreakdownType.NUMBER_OF_INSTALLMENTS
            Type.ACCUMULATED_FEE -> BreakdownType.ACCUMULATED_FEE
            Type.MONTHLY_PRICE -> BreakdownType.MONTHLY_PRICE
            Type.MONTHLY_FEE -> BreakdownType.MONTHLY_FEE
            Type.UNKNOWN -> return null
        }

        // schemaType alone decides which row kind is built and which type result is cast to: PRICE
        // expects a BasePriceDTO, VALUE a String.
        return when (schemaType) {
            SchemaType.PRICE -> BreakdownItem.Price(
                description,
                label,
                breakdownType,
                (result as BasePriceDTO).toPrice()
            )

            SchemaType.VALUE -> BreakdownItem.Value(
                description,
                label,
                breakdownType,
                result as String
            )

            SchemaType.UNKNOWN -> null
        }

    }

}
