/*
 * Renders one price row across three text views: subtitleText holds the label, footerText the
 * price or value, and titleText the optional description. The constructor applies the config once:
 * footer constraints, default text styles and margins. Before each item, bind resets the styles
 * and the click listener, because a recycled holder keeps whatever the previous item set. bind
 * then dispatches on the item's class and PriceType to a binder, which may override the styles or
 * attach a terms link.
 */
package app.pricebreakdown

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.binding.ConstraintTripleBinding
import app.context.dpToPx
import app.extensions.show

import com.jalverex.fever.R
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity

import ui.price.PriceItem

class PriceBreakdownViewHolder(
    private val binding: ConstraintTripleBinding,
    private val config: PriceBreakdownViewHolderConfig
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once per holder, so the layout and margin changes persist through recycling; only the
     * text styles are reapplied in bind.
     */
    init {
        when (config.type) {
            BreakdownType.FOOTER -> applyFooterLayout()
            else -> {}
        }
        binding.subtitleText.setTextAppearance(config.labelStyle)
        binding.footerText.setTextAppearance(config.priceStyle)
        config.margin?.let {
            applyMargins(
                this.binding,
                it
            )
        }
    }

    /**
     * Overrides the configured styles for this row; bind restores the configured styles before
     * each item.
     */
    private fun bindMonthlyPrice(item: PriceItem.PriceUI) {
        binding.subtitleText.setTextAppearance(R.style.BlackBook_Medium)
        binding.footerText.setTextAppearance(R.style.BlackBold_Medium)
        bindPriceItem(item)
    }

    /**
     * Sets the label and clears the price text; the description from an earlier bind stays unless
     * reset elsewhere.
     */
    private fun bindTermsAndConditions(item: PriceItem) {
        val title = binding.subtitleText.context.getString(R.string.ticket__preview__installments_t_and_c_large)
        // Clears the price so a recycled row does not show an earlier item's amount next to the
        // link label.
        binding.footerText.text = null
        (binding.subtitleText)
            .run {
                text = title
                setTextAppearance(R.style.PrimaryText_Medium)
                // The cast holds because bind routes only ValueUI items here.
                setOnClickListener {
                    DynamicWebViewActivity.start(
                        binding.root.context,
                        (item as PriceItem.ValueUI).value,
                        title
                    )
                }
            }
    }

    /**
     * Follows the same path as bindMonthlyPrice, but gives the label and the price one shared
     * style.
     */
    private fun bindTotalPrice(item: PriceItem.PriceUI) {
        binding.subtitleText.setTextAppearance(R.style.BlackBold_MediumLarge)
        binding.footerText.setTextAppearance(R.style.BlackBold_MediumLarge)
        bindPriceItem(item)
    }

    private fun bindPriceItem(item: PriceItem.PriceUI) {
        bindLabel(item)
        binding.footerText.text = item.formatPrice()
    }

    /**
     * The description is shown when configured and present; otherwise it is hidden and cleared.
     */
    private fun bindLabel(item: PriceItem) {
        binding.subtitleText.text = item.label
        if (config.showDescription && item.description != null) {
            binding.titleText.show()
            binding.titleText.text = item.description
        } else {
            binding.titleText.visibility = View.GONE
            binding.titleText.text = null
        }
    }

    /**
     * Puts the raw value string where a price would go, without the formatting that formatPrice
     * applies to PriceUI items.
     */
    private fun bindTermsItem(item: PriceItem.ValueUI) {
        bindLabel(item)
        binding.footerText.text = item.value
    }

    private fun applyFooterLayout() {
        val constraintSet = ConstraintSet()
        val existingConstraintLayout = binding.container
        // Cloning copies the container's current constraints, so applying the set changes only the
        // label's horizontal anchors.
        constraintSet.clone(existingConstraintLayout)
        // Removing the label's start constraint leaves its end, tied to the price's start on the
        // next step, as its horizontal anchor.
        constraintSet.clear(
            binding.subtitleText.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.subtitleText.id,
            ConstraintSet.END,
            binding.footerText.id,
            ConstraintSet.START
        )
        // Writes the edited constraints back into the same container, changing only this holder's
        // view.
        constraintSet.applyTo(existingConstraintLayout)
    }

    // Margins are given in dp; a missing side keeps the container's current margin.
    private fun applyMargins(binding: ConstraintTripleBinding, margin: Margin) {
        val constraintLayout = binding.container
        val ctx = constraintLayout.context
        // The unchecked cast throws ClassCastException if the container's params are not
        // RecyclerView.LayoutParams.
        val params = (constraintLayout.layoutParams as RecyclerView.LayoutParams)
        margin.let { m: Margin ->
            params.topMargin = m.top?.let { ctx.dpToPx(it).toInt() } ?: (constraintLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            params.bottomMargin = m.bottom?.let { ctx.dpToPx(it).toInt() } ?: (constraintLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            params.marginStart = m.left?.let { ctx.dpToPx(it).toInt() } ?: (constraintLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            params.marginEnd = m.right?.let { ctx.dpToPx(it).toInt() } ?: (constraintLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            // Reassigning the params makes the view lay out again with the new margins.
            constraintLayout.layoutParams = params
            return
        }
    }

    /**
     * PriceUI and ValueUI choose the binder by type; other types take the plain layout.
     */
    fun bind(item: PriceItem) {
        // Resets to the configured styles first, because the monthly, total and terms binders
        // override them and a recycled holder would otherwise keep the last item's style.
        binding.subtitleText.setTextAppearance(config.labelStyle)
        binding.footerText.setTextAppearance(config.priceStyle)
        // Drops any terms link set by bindTermsAndConditions. Passing null does not reset
        // clickability, so the next line clears it explicitly.
        binding.subtitleText.setOnClickListener(null)
        binding.subtitleText.isClickable = false
        when (item) {
            is PriceItem.PriceUI -> {
                // Example: a PriceUI of type TOTAL_PRICE gets BlackBold_MediumLarge on both label
                // and price; any other type besides MONTHLY_PRICE keeps the configured styles.
                when (item.type) {
                    PriceItem.PriceType.MONTHLY_PRICE -> bindMonthlyPrice(item)
                    PriceItem.PriceType.TOTAL_PRICE -> bindTotalPrice(item)
                    else -> bindPriceItem(item)
                }
            }

            is PriceItem.ValueUI -> {
                // Only TERMS_AND_CONDITIONS turns the row into a link; every other ValueUI item
                // shows its value as text in the price slot.
                when (item.type) {
                    PriceItem.PriceType.TERMS_AND_CONDITIONS -> bindTermsAndConditions(item)
                    else -> bindTermsItem(item)
                }
            }
        }
    }

}
