/*
 * Turns a list of AddPaymentMethodUi models into RecyclerView rows for adding a payment method.
 * submitPaymentMethods wraps each model in an AddPaymentMethodView and adds a separator. It then
 * hands the list to ListAdapter's asynchronous diff, after which the items field is swapped in.
 * Each item's viewType picks the holder class in onCreateViewHolder, and onBindViewHolder gives
 * that holder the constructor values and any listeners set beforehand. When only an item's state
 * changes, the diff sends that state as a payload, and the card or PayPal holder updates just its
 * button and loading views.
 */
package app.paymentmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.payment.AddPaymentMethodUi
import app.payment.tokenization.Marker
import app.payment.tokenization.CardBrandSpec
import card.form.ChangeSource
import cardscanner.model.ScannedCard
import jaldadex.AddJalvenexCardViewHolder
import ui.binding.AddCardPaymentMethodBinding
import ui.binding.CardPaymentMethodItemBinding
import ui.binding.ItemAddPaymentMethodSeparatorBinding
import ui.binding.ItemAddPaypalPaymentMethodBinding
import app.viewbinding.ButtonViewBinding

/**
 * cartId, the captcha flag, amount and currency go only to AddJalvenexCardViewHolder, while the
 * suspend card-number and scan callbacks go only to AddCardPaymentMethodViewHolder.
 */
class AddPaymentMethodAdapter(
    private val cartId: String,
    private val isCaptchaRequired: Boolean,
    private val currency: String,
    private val amount: String,
    private val onCardNumberChanged: suspend (
        cardNumber: String, cardNumberChanged: ChangeSource,
    ) -> List<CardBrandSpec>,
    private val onExpDateChanged: (expDataChanged: ChangeSource) -> Unit,
    private val onSaveCardButtonEnabledChange: (enabled: Boolean) -> Unit,
    private val onScanCard: suspend () -> ScannedCard,
) : ListAdapter<AddPaymentMethodView, RecyclerView.ViewHolder>(PaymentMethodDiffCallback()) {

    /**
     * Shared by the card, AlmeVo and Jalvenex holders; listeners are read at bind time, so setting
     * one after a row is bound reaches that row only when it is bound again.
     */
    private var onItemClickListener: ((Marker) -> Unit)? = null
    private var onAddCardClickListener: (() -> Unit)? = null
    private var onPayPalClickListener: (() -> Unit)? = null
    /**
     * Set only by submitPaymentMethods, in the submitList commit callback, so it holds the same
     * list that was passed to DiffUtil.
     */
    private var items: List<AddPaymentMethodView> = emptyList()

    fun setOnItemClickListener(listener: (Marker) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Reads items rather than currentList, so the old size is reported until the submitList commit
     * callback runs.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    fun setOnAddCardClickListener(listener: () -> Unit) {
        onAddCardClickListener = listener
    }

    fun setOnPayPalClickListener(listener: () -> Unit) {
        onPayPalClickListener = listener
    }

    fun submitPaymentMethods(paymentMethods: List<AddPaymentMethodUi>) {
        // The when covers each AddPaymentMethodUi subtype, and each subtype maps to the item whose
        // viewType selects its holder.
        val itemList = paymentMethods.map { paymentMethod ->
            when (paymentMethod) {
                is AddPaymentMethodUi.PayPalUi -> AddPaymentMethodView.PayPalItem(paymentMethod)
                is AddPaymentMethodUi.CardUi -> AddPaymentMethodView.CardView(paymentMethod)
                is AddPaymentMethodUi.AlmeVoUi -> AddPaymentMethodView.AlmeVoView(paymentMethod)
                is AddPaymentMethodUi.ButtonUi -> AddPaymentMethodView.ButtonItem(paymentMethod)
            }
        }.toMutableList()
        // A separator goes in at index 1 only when there are two or more methods: [Card, PayPal]
        // becomes [Card, Separator, PayPal], while a single method or an empty list gets none.
        if (itemList.size > 1) itemList.add(1, AddPaymentMethodView.SeparatorView)
        submitList(itemList) {
            // Assigned once the list is committed. getItemCount and onBindViewHolder use this
            // field, so the new size applies when the asynchronous diff finishes and its
            // notifications are sent.
            this.items = itemList
        }
    }

    /**
     * The casts to CardView and AlmeVoView hold because onCreateViewHolder picks the holder class
     * from the same viewType that those subclasses carry. SeparatorViewHolder needs no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position indexes the committed items list, which matches what getItemCount reported to
        // RecyclerView.
        val data = items[position]
        when (holder) {
            is PayPalViewHolder -> holder.bindClickListener(onPayPalClickListener)

            is AddCardPaymentMethodViewHolder -> holder.bind(
                view = data as AddPaymentMethodView.CardView,
                cardPaymentMethodListener = onItemClickListener,
                onCardNumberChanged = onCardNumberChanged,
                onScanCard = onScanCard,
                onExpDateChanged = onExpDateChanged,
                onSaveCardButtonEnabledChange = onSaveCardButtonEnabledChange,
            )

            is AddAlmeVoViewInputViewHolder -> holder.bind(
                data = data as AddPaymentMethodView.AlmeVoView, onDoNeedHelpClick = onItemClickListener
            )

            is AddJalvenexCardViewHolder -> holder.bind(
                cartId = cartId,
                captchaRequired = isCaptchaRequired,
                amount = amount,
                currency = currency,
                cardPaymentMethodListener = onItemClickListener,
            ) { onAddCardClickListener?.invoke() }
        }
    }

    /**
     * These numbers must match the viewType passed in each AddPaymentMethodView subclass: 0 card,
     * 1 PayPal, 2 separator, 3 AlmeVo, and 4 ButtonItem, which gets AddJalvenexCardViewHolder; any
     * other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = AddCardPaymentMethodBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AddCardPaymentMethodViewHolder(binding)
            }
            1 -> {
                val binding = ItemAddPaypalPaymentMethodBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PayPalViewHolder(binding)
            }
            4 -> {
                val binding = ButtonViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AddJalvenexCardViewHolder(binding)
            }
            2 -> {
                val binding = ItemAddPaymentMethodSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SeparatorViewHolder(binding)
            }
            3 -> {
                val binding = CardPaymentMethodItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AddAlmeVoViewInputViewHolder(binding)
            }
            else -> throw RuntimeException("Invalid view type! $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>,
    ) {
        // Since && binds tighter than ||, this means a non-empty payload and a card or PayPal
        // holder; only the first payload is used, and it is the State returned by
        // getChangePayload.
        if (payloads.isNotEmpty() && holder is AddCardPaymentMethodViewHolder || payloads.isNotEmpty() && holder is PayPalViewHolder) {
            (holder as PaymentMethodViewHolder).bindState(payloads[0] as AddPaymentMethodUi.State)
        } else {
            // With no payload, or for another holder type, the base implementation falls back to
            // the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private class PaymentMethodDiffCallback : DiffUtil.ItemCallback<AddPaymentMethodView>() {
        /**
         * Identity is the viewType alone, so any two items of the same type are matched as the
         * same row across lists.
         */
        override fun areItemsTheSame(
            oldItem: AddPaymentMethodView, newItem: AddPaymentMethodView,
        ): Boolean = oldItem.viewType == newItem.viewType

        /**
         * Returns null for items without a model, such as the separator, or for an unchanged
         * state; old Loading with new Processing yields Processing, which bindState turns into a
         * shown button and hidden loading.
         */
        override fun getChangePayload(
            oldItem: AddPaymentMethodView, newItem: AddPaymentMethodView,
        ): Any? {
            val newState = newItem.paymentMethodUi?.state ?: return null
            val oldState = oldItem.paymentMethodUi?.state
            return if (newState != oldState) newState else null
        }

        /**
         * Only the state is compared, so a change in another field with an equal state counts as
         * unchanged and gets no rebind.
         */
        override fun areContentsTheSame(
            oldItem: AddPaymentMethodView, newItem: AddPaymentMethodView,
        ): Boolean = oldItem.paymentMethodUi?.state == newItem.paymentMethodUi?.state
    }
}
