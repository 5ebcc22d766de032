/*
 * Defines the four kinds of summary row as a sealed hierarchy, and each constructor fixes the
 * row's ItemType tag. Each subclass compares equal only to the same subclass holding equal
 * content, so different row kinds never compare equal. ItemType's integers serve as RecyclerView
 * view types and are read back through fromValue.
 */
package app.checkout.summary

import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import ui.price.PriceItem

sealed class SummaryItem(val type: ItemType) {

    /**
     * orderId is private and is used only by equals, hashCode and toString, so two headers with
     * the same plan name but different orders are not equal.
     */
    class HeaderItem(private val orderId: Long, val planName: String) : SummaryItem(ItemType.HEADER) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false

            if (this.orderId != other.orderId) return false
            if (this.planName != other.planName) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination, for example orderId 5 gives 31*5 + planName's
            // hash, so both fields affect the result.
            var result = orderId.hashCode()
            result = 31 * result + planName.hashCode()
            return result
        }

        override fun toString(): String {
            return "Header(orderId=$orderId, planName=$planName)"
        }
    }

    class InstallmentsItem(val installmentsBreakdownUI: OrderUI.InstallmentsBreakdownUI) :
        SummaryItem(ItemType.INSTALLMENTS) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InstallmentsItem) return false

            // Equality is delegated to the payload's own equals, so it is only as strict as
            // OrderUI.InstallmentsBreakdownUI defines it.
            if (this.installmentsBreakdownUI != other.installmentsBreakdownUI) return false

            return true
        }

        override fun hashCode(): Int {
            return installmentsBreakdownUI.hashCode()
        }

        override fun toString(): String {
            return "Installments(installmentsBreakdownUI=$installmentsBreakdownUI)"
        }
    }

    class TicketItem(val ticketUI: OrderTicketUI) : SummaryItem(ItemType.TICKET) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TicketItem) return false

            if (this.ticketUI != other.ticketUI) return false

            return true
        }

        override fun hashCode(): Int {
            return ticketUI.hashCode()
        }

        override fun toString(): String {
            return "Ticket(ticketUI=$ticketUI)"
        }
    }

    class BodyItem(val priceBreakdownUI: PriceItem) : SummaryItem(ItemType.BODY) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BodyItem) return false

            if (this.priceBreakdownUI != other.priceBreakdownUI) return false

            return true
        }

        override fun hashCode(): Int {
            return priceBreakdownUI.hashCode()
        }

        override fun toString(): String {
            return "Body(priceBreakdownUI=$priceBreakdownUI)"
        }
    }

    /**
     * Each constant's integer must be unique, because fromValue returns the first constant whose
     * type matches.
     */
    enum class ItemType(val type: Int) {
        HEADER(0), TICKET(1), BODY(2), INSTALLMENTS(3);

        companion object {
            /**
             * For example, fromValue(2) gives BODY and fromValue(7) gives null; values() builds a
             * new array on every call.
             */
            fun fromValue(value: Int) = values().firstOrNull { it.type == value }
        }
    }
}
