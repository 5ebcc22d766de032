/*
 * Shows brand logos in a RecyclerView, one image per item. setLogos replaces the backing list, and
 * each bind loads the logo's drawable resource into the row's image view using that row's own
 * context.
 */
package app.pricebreakdown

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat.Companion.getDrawable as getDrawableCompat
import app.payment.BrandLogo

import ui.binding.PaymentMethodLogoBinding

internal class LogoAdapter : RecyclerView.Adapter<LogoAdapter.LogoViewHolder>() {

    /**
     * setLogos copies elements in with addAll, so later changes to the caller's list do not reach
     * this adapter.
     */
    private val logos = mutableListOf<BrandLogo>()

    inner class LogoViewHolder(private val binding: PaymentMethodLogoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(logo: BrandLogo): PaymentMethodLogoBinding =
            binding.apply {
                logoImage.setImageDrawable(
                    getDrawableCompat(binding.root.context, logo.logoRes)
                )
            }
    }

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        holder.bind(logos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
        val binding = PaymentMethodLogoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LogoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return logos.size
    }

    fun setLogos(list: List<BrandLogo>) {
        logos.clear()
        logos.addAll(list)
        // itemCount is read after the refill, so the range matches the new list size: for example,
        // 4 logos notify positions 0 to 3.
        notifyItemRangeChanged(0, itemCount)
    }
}
