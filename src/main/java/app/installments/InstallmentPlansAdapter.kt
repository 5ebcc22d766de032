/*
 * Shows installment plans in a RecyclerView list with a single radio-style selection. setPlans
 * replaces the list and setSelectedPlan marks the chosen plan, and each one redraws every row. A
 * tap on a row's radio button or container records that plan as selected in the adapter, then
 * passes it to onSelected. A row counts as selected when its plan count equals the selected plan's
 * count.
 */
package app.installments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.support.formatCurrency
import com.jalverex.fever.R
import installments.ui.InstallmentPlanUi as Installment
import ui.binding.InstallmentItemBinding

class InstallmentPlansAdapter(val currency: String, val onSelected: (Installment) -> Unit): Adapter<InstallmentPlansAdapter.InstallmentViewHolder>() {

    private var plans = emptyList<Installment>()
    /**
     * Starts null because plans is empty at this point; nothing is selected until setSelectedPlan
     * runs.
     */
    private var selectedPlan: Installment? = plans.getOrNull(0)

    fun setSelectedPlan(installmentPlan: Installment) {
        this.selectedPlan = installmentPlan
        notifyDataSetChanged()
    }

    fun setPlans(items: List<Installment>) {
        this.plans = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = plans.size

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        holder.bind(plans[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val binding = InstallmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstallmentViewHolder(binding)
    }

    inner class InstallmentViewHolder(private val binding: InstallmentItemBinding): ViewHolder(binding.root) {

        private val context: Context = itemView.context

        fun bind(item: Installment) {
            binding.installment.text = context.getString(R.string.summary__installments_price_per_interval, item.plan.count, item.plan.pricePerUnit.formatCurrency(null, currency))
            binding.total.text = item.installmentPlanResources.totalAmountText

            // Matches by plan count rather than identity: with a 6-payment plan selected, every
            // row whose count is 6 is checked, and a null selection leaves all rows unchecked.
            val isPlanSelected = selectedPlan?.let { it.plan?.count == item.plan.count } ?: false
            binding.selectedRadio.isChecked = isPlanSelected

            // The selection is stored and the list redrawn before the callback receives the plan.
            val onClick: (View) -> Unit = {
                this@InstallmentPlansAdapter.setSelectedPlan(item)
                this@InstallmentPlansAdapter.onSelected(item)
            }

            binding.selectedRadio.setOnClickListener(onClick)
            binding.container.setOnClickListener(onClick)
        }
    }
}
