/*
 * Holds the inflated separator layout as a row with no data or behaviour.
 */
package app.paymentmethod.adapter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemAddPaymentMethodSeparatorBinding

class SeparatorViewHolder(binding: ItemAddPaymentMethodSeparatorBinding) : RecyclerView.ViewHolder(binding.root)
