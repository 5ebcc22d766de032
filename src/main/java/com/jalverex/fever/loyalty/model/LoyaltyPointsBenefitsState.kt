/*
 * Represents loyalty-points benefit states as a sealed hierarchy whose concrete states each
 * implement Parcelable by hand. Every state writes its fields to a Parcel in a fixed order, and
 * its CREATOR reads them back in that same order, so the two methods must change together.
 * Undefined groups an Earning and a Burning variant that carry only a threshold and currency. The
 * top-level Earning adds a point count, and the top-level Burning adds point counts and price
 * figures.
 */
package com.jalverex.fever.loyalty.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The sealed parent implements no Parcelable members, so any new subclass must supply its own
 * writeToParcel and CREATOR.
 */
sealed class LoyaltyPointsBenefitsState : Parcelable {

    object Disabled : LoyaltyPointsBenefitsState(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int that createFromParcel must consume; if one side dropped it,
            // later values in a shared Parcel would be read at the wrong offset.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Disabled> {
            override fun createFromParcel(`in`: Parcel): Disabled {
                // Needed in order to read the dummy int
                `in`.readInt()
                // Returns the singleton, so equality and identity checks against Disabled still
                // hold after unparceling.
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The private threshold and currency here are shadowed by the subclasses' own public
     * properties, which are the values actually parcelled.
     */
    sealed class Undefined(
        private val threshold: Float,
        private val currency: String
    ) : LoyaltyPointsBenefitsState() {

        /**
         * This is a different class from the top-level Earning and is referred to as
         * Undefined.Earning.
         */
        data class Earning(
            val threshold: Float,
            val currency: String
        ) : Undefined(threshold, currency), Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeFloat(threshold)
                // The write order of float then string must match the read order in
                // createFromParcel.
                out.writeString(currency)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Earning> {
                    override fun createFromParcel(`in`: Parcel): Earning {
                        // readString()!! throws if the parcel holds a null string; writeToParcel
                        // only ever writes the non-null currency.
                        return Earning(
                            `in`.readFloat(),
                            `in`.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Earning?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Burning(
            val threshold: Float,
            val currency: String
        ) : Undefined(threshold, currency), Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeFloat(threshold)
                out.writeString(currency)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Burning> {
                    override fun createFromParcel(`in`: Parcel): Burning {
                        return Burning(
                            `in`.readFloat(),
                            `in`.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Burning?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Carries only a threshold and currency and uses the same parcel layout as the Undefined
     * variants.
     */
    data class UnderThreshold(
        val threshold: Float,
        val currency: String
    ) : LoyaltyPointsBenefitsState(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(threshold)
            out.writeString(currency)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UnderThreshold> {
                override fun createFromParcel(`in`: Parcel): UnderThreshold {
                    return UnderThreshold(
                        `in`.readFloat(),
                        `in`.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<UnderThreshold?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Earning(
        val threshold: Float,
        val currency: String,
        val pointsToEarn: Int
    ) : LoyaltyPointsBenefitsState(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(threshold)
            out.writeString(currency)
            // pointsToEarn goes last because createFromParcel reads the int after the string.
            out.writeInt(pointsToEarn)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Earning> {
                override fun createFromParcel(`in`: Parcel): Earning {
                    return Earning(
                        `in`.readFloat(),
                        `in`.readString()!!,
                        `in`.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Earning?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The parcel layout is float, string, int, three floats, then int, and no check ties
     * priceAfterDiscount to price and discount.
     */
    data class Burning(
        val threshold: Float,
        val currency: String,
        val pointsToEarn: Int,
        val price: Float,
        val discount: Float,
        val priceAfterDiscount: Float,
        val pointsToUse: Int
    ) : LoyaltyPointsBenefitsState(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(threshold)
            out.writeString(currency)
            out.writeInt(pointsToEarn)
            out.writeFloat(price)
            out.writeFloat(discount)
            out.writeFloat(priceAfterDiscount)
            out.writeInt(pointsToUse)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Burning> {
                override fun createFromParcel(`in`: Parcel): Burning {
                    // Reads must follow the order written in writeToParcel, because swapping two
                    // float reads would compile but silently exchange the values.
                    return Burning(
                        `in`.readFloat(),
                        `in`.readString()!!,
                        `in`.readInt(),
                        `in`.readFloat(),
                        `in`.readFloat(),
                        `in`.readFloat(),
                        `in`.readInt()
                    )
                }

                // Parcelable.Creator requires newArray to return an array of the requested size
                // filled with nulls.
                override fun newArray(size: Int): Array<Burning?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
