package app.vouchers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalverex.fever.data.model.vouchers.Voucher
import ui.binding.VoucherItemBinding

/**
 * One voucher of the vouchers list: its title, description, code and expiry, with an apply button
 * that is enabled only for a voucher that can be applied. Selecting the card shows its footer.
 */
class VoucherItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = VoucherItemBinding.inflate(LayoutInflater.from(context), this)

    fun setVoucher(voucher: Voucher) {
        binding.voucherTitle.text = voucher.title
        binding.voucherDetail.text = voucher.description.orEmpty()
        binding.voucherLabel.text = voucher.code
        binding.voucherDate.text = voucher.expiration.orEmpty()
        binding.voucherDateContainer.visibility = if (voucher.expiration.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.applyButton.isEnabled = voucher.canApply
    }

    fun setApplyVoucherListener(listener: () -> Unit) {
        binding.applyButton.setOnClickListener { listener() }
    }

    fun setContainerListener(listener: () -> Unit) {
        binding.cardContainer.setOnClickListener { listener() }
    }

    fun showSelected() {
        binding.footer.visibility = View.VISIBLE
    }

    fun showUnselected() {
        binding.footer.visibility = View.GONE
    }
}
