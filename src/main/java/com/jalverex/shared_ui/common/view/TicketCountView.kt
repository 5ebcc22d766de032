/*
 * A stepper control that shows a ticket count between a minimum and a maximum and lets the user
 * change it with increase and decrease buttons. Styled attributes set its text, sizes, margins and
 * button visibility once, during construction. All value changes go through applyCurrentValue,
 * which clamps the value, redraws the text and button states and notifies the view listener. Call
 * configure before relying on the bounds, because they are zero until then. Button clicks also
 * report kept changes to the action listener.
 */
package com.jalverex.shared_ui.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.SortingType
import app.extensions.hide
import app.extensions.show
import app.resources.Colors
import app.resources.IconRes
import com.jalverex.shared_ui.R
import kotlin.math.max
import kotlin.math.min

class TicketCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The bounds stay at zero until configure runs, so every value clamps to zero before then.
     */
    private var minTicketCount = 0
    private var maxTicketCount = 0
    private var currentValue = 0
    private var quantityStringResId = 0
    private var step = 1
    private var customText: String? = null
    private var plainNumberFormat = false

    /**
     * Choosing multi-session makes zero, rather than the minimum, the floor below the minimum.
     * Changing it does not redraw the buttons until the next value change.
     */
    var hasMultiSessionPurchase: Boolean = false

    /**
     * Inflates the layout and attaches it to this view.
     */
    private val binding = SortingType.inflate(LayoutInflater.from(context), this, true)
    private var ticketCountViewListener: TicketCountViewListener? = null
    private var ticketCountActionListener: TicketCountActionListener? = null

    init {
        readAttributes(context, attrs)

        binding.tvDecreaseTickets.setOnClickListener { view ->
            val previousValue = currentValue
            // For example, with a minimum of 2, a step of 1 and a current value of 2, the
            // candidate is 1. That falls back to 0 for multi-session, so onDecrease(0) fires.
            // Otherwise it falls back to 2, nothing changes and no callback fires.
            var candidate = currentValue - step
            if (candidate < minTicketCount) candidate = getDefaultTicketCount()
            applyCurrentValue(candidate)

            // applyCurrentValue may clamp the candidate; the decrease callback fires only when the
            // requested value was kept as is and the count actually changed.
            if (candidate == currentValue && currentValue != previousValue) {
                ticketCountActionListener?.onDecrease(currentValue)
            }
        }

        binding.tvIncreaseTickets.setOnClickListener {
            // Below the minimum, the minimum is added instead of the step, so from 0 with a
            // minimum of 2 the candidate is 2. The outer max keeps the candidate at or above the
            // minimum.
            val candidate = max(minTicketCount, currentValue + if (currentValue < minTicketCount) minTicketCount else step)
            applyCurrentValue(candidate)

            // Skips the callback when the value was clamped to the maximum, for example at 10 of
            // 10, where the candidate 11 becomes 10.
            if (candidate == currentValue) {
                ticketCountActionListener?.onIncrease(currentValue)
            }
        }
    }

    /**
     * Each optional attribute uses -1 as an "unset" marker, so the layout defaults stay in place
     * when it is missing.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TicketCountView, 0, 0
        )

        try {
            plainNumberFormat = a.getBoolean(R.styleable.TicketCountView_tcvPlainNumberFormat, false)
            hasMultiSessionPurchase = a.getBoolean(R.styleable.TicketCountView_tcvHasMultiSessionPurchase, false)
            // Defaults to the plural used for the selected-tickets label.
            quantityStringResId = a.getResourceId(R.styleable.TicketCountView_tcvQuantityStringResId, com.jalverex.shared_ui.R.plurals.select_tickets_button_tickets_selected)

            val textSize = a.getDimensionPixelSize(
                R.styleable.TicketCountView_tcvCountTextSizePx, -1
            )
            if (textSize != -1) binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            val customText = a.getResourceId(
                R.styleable.TicketCountView_tcvCustomText, -1
            )
            if (customText != -1) this.customText = resources.getString(customText)

            applyButtonSizes(a)

            val textColor = a.getColorStateList(R.styleable.TicketCountView_tcvCountTextColor)
            if (textColor != null) binding.tvCount.setTextColor(textColor)

            applyMargins(a)

            applyIncreaseVisibility(a)

            applyDecreaseVisibility(a)
        } catch (e: Exception) {
            // Values read before the failure are kept
        } finally {
            a.recycle()
        }
    }

    /**
     * The attribute defaults to false, so the button stays hidden unless the layout asks for it.
     */
    private fun applyDecreaseVisibility(a: TypedArray) {
        val isDecreaseVisible = a.getBoolean(
            R.styleable.TicketCountView_tcvDecreaseVisible, false
        )
        if (!isDecreaseVisible) {
            binding.tvDecreaseTickets.hide()
        } else {
            binding.tvDecreaseTickets.show()
        }
    }

    /**
     * Hidden by default for the same reason as the decrease button.
     */
    private fun applyIncreaseVisibility(a: TypedArray) {
        val isIncreaseVisible = a.getBoolean(
            R.styleable.TicketCountView_tcvIncreaseVisible, false
        )
        if (!isIncreaseVisible) {
            binding.tvIncreaseTickets.hide()
        } else {
            binding.tvIncreaseTickets.show()
        }
    }

    /**
     * The lowest count the view keeps. The decrease button looks disabled at this value.
     */
    private fun getDefaultTicketCount(): Int = if (hasMultiSessionPurchase) 0 else minTicketCount

    /**
     * Sets only the top and bottom margins of the count, keeping the left and right ones. It does
     * nothing unless the count's parent layout uses LinearLayout params.
     */
    private fun applyMargins(a: TypedArray) {
        val textColorMarginPx = a.getDimensionPixelSize(
            R.styleable.TicketCountView_tcvCountMarginPx, -1
        )
        if (textColorMarginPx != -1) {
            val textCustomMargin = binding.tvCount.layoutParams
            if (textCustomMargin is LinearLayout.LayoutParams) {
                textCustomMargin.setMargins(
                    textCustomMargin.leftMargin,
                    textColorMarginPx,
                    textCustomMargin.rightMargin,
                    textColorMarginPx
                )
            }
        }
    }

    /**
     * Gives both buttons the same square size, taken from the attribute or the shared dimension.
     * The casts throw unless the buttons sit in a LinearLayout. The catch in readAttributes then
     * skips the color, margin and visibility steps that follow.
     */
    private fun applyButtonSizes(a: TypedArray) {
        val buttonSize = a.getDimensionPixelSize(
            R.styleable.TicketCountView_tcvButtonSizePx, resources.getDimensionPixelSize(R.dimen.select_tickets_button_ticket_count)
        )

        val increaseAttrs = binding.tvIncreaseTickets.layoutParams as LinearLayout.LayoutParams
        increaseAttrs.height = buttonSize
        increaseAttrs.width = buttonSize
        binding.tvIncreaseTickets.layoutParams = increaseAttrs

        val decreaseAttrs = binding.tvDecreaseTickets.layoutParams as LinearLayout.LayoutParams
        decreaseAttrs.height = buttonSize
        decreaseAttrs.width = buttonSize
        binding.tvDecreaseTickets.layoutParams = decreaseAttrs

        binding.tvIncreaseTickets.layoutParams = increaseAttrs
    }

    fun getCurrentValue(): Int = currentValue

    /**
     * Replaces the bounds and the step, then applies the value through the usual clamp, so the
     * view listener fires even if nothing changed.
     */
    fun configure(currentValue: Int, minValue: Int, maxValue: Int, step: Int = 1) {
        minTicketCount = minValue
        maxTicketCount = maxValue
        this.step = step
        this.currentValue = currentValue
        applyCurrentValue(currentValue)
    }

    /**
     * Clamped like any other change, and it notifies the view listener but never the action
     * listener.
     */
    fun setCurrentValue(value: Int) = applyCurrentValue(value)

    fun setCustomBackgroundResource(value: Int) {
        binding.tvCustomBackground.setBackgroundResource(
            value
        )
    }

    fun setTicketCountActionListener(listener: TicketCountActionListener?) {
        ticketCountActionListener = listener
    }

    fun setTicketCountViewListener(listener: TicketCountViewListener?) {
        ticketCountViewListener = listener
    }

    /**
     * Values above the maximum become the maximum, and values below the minimum become the default
     * count. For example, with a range of 2 to 10, 15 becomes 10 and 1 becomes 0 or 2. The
     * listener fires on every call, whether or not the value changed.
     */
    private fun applyCurrentValue(value: Int) {
        var candidate = min(maxTicketCount, value)
        if (candidate < minTicketCount) candidate = getDefaultTicketCount()
        currentValue = candidate
        updateCountText()
        updateDecreaseTint()
        updateDecreaseBackground()
        updateIncreaseTint()
        updateIncreaseBackground()
        ticketCountViewListener?.onTicketCountChanged(currentValue)
    }

    /**
     * Increase looks disabled exactly at the maximum.
     */
    private fun updateIncreaseTint() {
        if (currentValue == maxTicketCount) {
            binding.tvIncreaseTickets.setColorFilter(ContextCompat.getColor(context, Colors.buttonDisabled))
        } else {
            binding.tvIncreaseTickets.setColorFilter(ContextCompat.getColor(context, Colors.buttonEnabled))
        }
    }

    private fun updateIncreaseBackground() {
        binding.tvIncreaseTickets.setBackgroundResource(if (currentValue == maxTicketCount) IconRes.buttonDisabledBackground else IconRes.buttonEnabledBackground)
    }

    private fun updateDecreaseBackground() {
        binding.tvDecreaseTickets.setBackgroundResource(if (currentValue == getDefaultTicketCount()) IconRes.buttonDisabledBackground else IconRes.buttonEnabledBackground)
    }

    private fun updateDecreaseTint() {
        if (currentValue == getDefaultTicketCount()) {
            binding.tvDecreaseTickets.setColorFilter(ContextCompat.getColor(context, Colors.buttonDisabled))
        } else {
            binding.tvDecreaseTickets.setColorFilter(ContextCompat.getColor(context, Colors.buttonEnabled))
        }
    }

    /**
     * The custom text replaces only a count of zero. Otherwise the count is used both to pick the
     * plural form and as its format argument.
     */
    private fun updateCountText() {
        if (currentValue == 0 && customText != null) {
            binding.tvCount.text = customText
        } else {
            binding.tvCount.text = if (plainNumberFormat) currentValue.toString()
            else resources.getQuantityString(quantityStringResId, currentValue, currentValue)
        }
    }

    /**
     * Receives every applied value, including ones set in code.
     */
    interface TicketCountViewListener {
        fun onTicketCountChanged(value: Int)
    }

    /**
     * Receives only values reached by button clicks that were not clamped away.
     */
    interface TicketCountActionListener {
        fun onIncrease(value: Int)
        fun onDecrease(value: Int)
    }
}
