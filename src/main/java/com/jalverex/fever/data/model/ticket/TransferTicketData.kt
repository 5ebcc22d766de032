/*
 * Parcelable bundle describing a ticket transfer: the ticket id, plan name, transfer link and two
 * ticket counts. The private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. The nested TransferTicketsLink is written inline through its own
 * writeToParcel and read back through its CREATOR. Equality and hashing cover all five fields.
 */
package com.jalverex.fever.data.model.ticket

import android.os.Parcel
import android.os.Parcelable

class TransferTicketData(
    val ticketId: Long,
    val planName: String,
    val transferTicketsLink: TransferTicketsLink,
    val numTickets: Int,
    val ticketsAvailable: Int
) : Parcelable {

    /**
     * Reads in writeToParcel's order: a long, a string, the link's two strings, then two ints. A
     * null planName makes the !! throw.
     */
    private constructor(input: Parcel) : this(
        ticketId = input.readLong(),
        planName = input.readString()!!,
        transferTicketsLink = TransferTicketsLink.CREATOR.createFromParcel(input),
        numTickets = input.readInt(),
        ticketsAvailable = input.readInt(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(ticketId)
        out.writeString(planName)
        transferTicketsLink.writeToParcel(out, flags)
        out.writeInt(numTickets)
        out.writeInt(ticketsAvailable)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferTicketData) return false

        if (ticketId != other.ticketId) return false
        if (planName != other.planName) return false
        if (transferTicketsLink != other.transferTicketsLink) return false
        if (numTickets != other.numTickets) return false
        return ticketsAvailable == other.ticketsAvailable
    }

    /**
     * Combines the same five fields that equals checks, using the usual multiplier of 31, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = ticketId.hashCode()
        result = 31 * result + planName.hashCode()
        result = 31 * result + transferTicketsLink.hashCode()
        result = 31 * result + numTickets.hashCode()
        result = 31 * result + ticketsAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransferTicketData(ticketId=$ticketId, planName=$planName, transferTicketsLink=$transferTicketsLink, numTickets=$numTickets, ticketsAvailable=$ticketsAvailable)"
    }

    class Creator : Parcelable.Creator<TransferTicketData> {
        override fun createFromParcel(parcel: Parcel) = TransferTicketData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TransferTicketData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTicketData> = Creator()
    }

}
