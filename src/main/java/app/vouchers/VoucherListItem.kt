/*
 * Models the voucher list's rows as one shared header object plus voucher rows. Equality and
 * hashing for voucher rows depend only on the voucher, so the mutable selected flag is ignored in
 * comparisons.
 */
package app.vouchers

import com.jalverex.fever.data.model.vouchers.Voucher

sealed class VoucherListItem {
    object HeaderItem : VoucherListItem()

    class VoucherItem(val voucher: Voucher) : VoucherListItem() {
        var selected: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VoucherItem) return false
            if (voucher != other.voucher) return false
            return true
        }

        override fun hashCode(): Int {
            return voucher.hashCode()
        }

        override fun toString(): String {
            return "ItemVoucher(data=$voucher)"
        }
    }
}
