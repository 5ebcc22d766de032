/*
 * A sealed Parcelable hierarchy with three variants: a singleton with no payload, a wrapper around
 * a ContactItem and a wrapper around a CloseFriend. Each variant writes only its own payload and
 * has its own CREATOR. No type tag is written, so a reader must use the CREATOR of the subtype
 * that was written.
 */
package app.evrivio

import android.os.Parcel
import android.os.Parcelable
import contacts.ContactItem
import com.jalverex.fever.data.model.social.CloseFriend

sealed class Evrivio : Parcelable {

    object SimpleEvrivio : Evrivio() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // createFromParcel reads this int back and discards it, so writing and reading use the
            // same number of bytes.
            out.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<SimpleEvrivio> {

            override fun createFromParcel(parcel: Parcel): SimpleEvrivio {
                parcel.readInt()
                // Returns the existing singleton rather than a new instance, so identity
                // comparisons still hold after unparcelling.
                return SimpleEvrivio
            }

            override fun newArray(size: Int): Array<SimpleEvrivio?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AddressBookEvrivio(
        val addressBookContact: ContactItem,
    ) : Evrivio() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The layout is whatever ContactItem.writeToParcel produces, and it must match the two
            // strings read back below.
            addressBookContact.writeToParcel(out, flags)
        }

        class AddressBookEvrivioCreator : Parcelable.Creator<AddressBookEvrivio> {

            override fun createFromParcel(parcel: Parcel): AddressBookEvrivio {
                return AddressBookEvrivio(
                    ContactItem(parcel.readString().orEmpty(), parcel.readString().orEmpty()),
                )
            }

            override fun newArray(size: Int): Array<AddressBookEvrivio?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AddressBookEvrivio> = AddressBookEvrivioCreator()
        }
    }

    data class CloseFriendEvrivio(
        val closeFriend: CloseFriend,
    ) : Evrivio() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            closeFriend.writeToParcel(out, flags)
        }

        class CloseFriendEvrivioCreator : Parcelable.Creator<CloseFriendEvrivio> {

            override fun createFromParcel(parcel: Parcel): CloseFriendEvrivio {
                return CloseFriendEvrivio(
                    CloseFriend.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<CloseFriendEvrivio?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<CloseFriendEvrivio> = CloseFriendEvrivioCreator()
        }
    }
}
