/*
 * Holds Compose snapshot state for a card number field: the typed digits, the allowed length, the
 * selected brand spec and how the brand is shown. onNumberInput only stores filtered digits.
 * updateBrandOptions applies a new brand list: it picks a default brand, trims the text to that
 * brand's longest length, rebuilds the brand display and recomputes the error, completeness and
 * recognition flags. A brand the user picks through selectBrand survives later option updates
 * while it stays in the list.
 */
package card.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.checkout.mapping.toBrandModel
import app.payment.BrandLogo
import app.payment.CardBrand
import app.payment.mapping.toPaymentBrand
import app.payment.tokenization.CardNumber
import app.payment.tokenization.CardBrandSpec
import strings.truncate

/**
 * Equality and hashing depend on logos alone, so two instances holding different numbers compare
 * equal.
 */
class CreditCardNumberInputState(val logos: List<BrandLogo>) {
    sealed interface CardBrandDisplayState {
        data class AvailableCardLogos(val logos: List<BrandLogo>) : CardBrandDisplayState
        data class CardBrandIcon(val cardBrand: CardBrand) : CardBrandDisplayState
        data class CardBrandSelector(val selectedCardBrand: CardBrand,
            val options: List<CardBrand>) : CardBrandDisplayState
    }

    private val isErrorState = mutableStateOf(false)
    private val numberTextState = mutableStateOf("")
    private val selectedBrandSpecState = mutableStateOf<CardBrandSpec?>(null)
    /**
     * This is a plain field, not snapshot state, so replacing it triggers no recomposition by
     * itself.
     */
    private var cardBrandSpecsOptions = listOf<CardBrandSpec>()
    private val brandDisplayState =
        mutableStateOf<CardBrandDisplayState>(CardBrandDisplayState.AvailableCardLogos(logos))
    private val brandRecognizedState = mutableStateOf(false)
    /**
     * 19 is the limit until a selected brand supplies its own longest valid length.
     */
    private val numberLengthState = mutableIntStateOf(19)
    private val isCompleteState = mutableStateOf(false)
    private var brandChosen = false
    var changeSource = ChangeSource.UNKNOWN
        private set

    val selectedBrand: CardBrandSpec?
        get() = selectedBrandSpecState.value
    val numberText by numberTextState
    val numberLength by numberLengthState
    val brandState by brandDisplayState

    val isBrandRecognized by brandRecognizedState

    val isComplete by isCompleteState

    val isNumberError by isErrorState

    /**
     * This is also true when nothing is selected.
     */
    private val isSelectedBrandUnsupported: Boolean get() =
        !cardBrandSpecsOptions.contains(selectedBrand)

    private val isNotUserEdited get() = !brandChosen

    private fun setSelectedBrand(value: CardBrandSpec) {
        selectedBrandSpecState.value = value
    }

    private fun setComplete(value: Boolean) {
        isCompleteState.value = value
    }

    private fun setNumberError(value: Boolean) {
        isErrorState.value = value
    }

    private fun setBrandRecognized(value: Boolean) {
        brandRecognizedState.value = value
    }

    private fun setNumberText(value: String) {
        numberTextState.value = value
    }

    private fun setNumberLength(value: Int) {
        numberLengthState.intValue = value
    }

    private fun setBrandState(value: CardBrandDisplayState) {
        brandDisplayState.value = value
    }

    /**
     * Keeps the user's pick only while it is still among the options; otherwise takes the first
     * option, which throws if the list is empty.
     */
    private fun selectDefaultBrand() {
        if (isNotUserEdited || isSelectedBrandUnsupported) {
            setSelectedBrand(cardBrandSpecsOptions.first())
            brandChosen = false
        }
    }

    private fun updateBrandIcon() {
        // Only the initial logo strip is replaced; an existing icon or picker stays as it is.
        if (brandState is CardBrandDisplayState.AvailableCardLogos) {
            setBrandState(CardBrandDisplayState.CardBrandIcon(toCardBrand(CardBrandSpec.Unknown)))
        }
    }

    private fun toCardBrand(brand: CardBrandSpec) =
        brand.toBrandModel().toPaymentBrand()

    /**
     * Throws if index is outside the current options; the picker lists every option with the
     * chosen one selected.
     */
    fun selectBrand(index: Int) = cardBrandSpecsOptions[index].let { brand ->
        brandChosen = true
        setSelectedBrand(brand)
        val cardBrand = toCardBrand(brand)
        val options = cardBrandSpecsOptions.map(::toCardBrand)
        setBrandState(CardBrandDisplayState.CardBrandSelector(cardBrand, options))
    }

    fun clearSelectedBrand() {
        // Keeps the current brand; only a null selection becomes Unknown.
        setSelectedBrand(selectedBrand.takeIf { it != CardBrandSpec.Unknown } ?:
                CardBrandSpec.Unknown)
        updateBrandIcon()
    }

    fun showNumberErrorIfNeeded() {
        // Only raises the error; updateBrandOptions is where it gets cleared.
        if (!isBrandRecognized) setNumberError(true)
    }

    fun updateBrandOptions(options: List<CardBrandSpec>) {
        cardBrandSpecsOptions = options
        selectDefaultBrand()
        // For example, valid lengths 15 and 16 give 16, so a 19-digit text is cut to 16; with no
        // brand or no lengths the limit is 19.
        val maxLength = selectedBrand?.validLengths()?.maxOrNull() ?: 19
        if (maxLength != numberLength) {
            setNumberText(numberText.truncate(maxLength))
            setNumberLength(maxLength)
        }
        val cardBrandOptions = options.map(::toCardBrand)
        if (cardBrandOptions.size == 1) {
            setBrandState(CardBrandDisplayState.CardBrandIcon(cardBrandOptions.first()))
        } else {
            val cardBrand = selectedBrand?.let { toCardBrand(it) } ?: cardBrandOptions.first()
            setBrandState(CardBrandDisplayState.CardBrandSelector(cardBrand, cardBrandOptions))
        }
        val cardNumber = CardNumber.Unvalidated(numberText)
        // Checks against the lengths of the first option, not of the selected brand.
        val validNumber = cardNumber.validate(options.first().validLengths())
        val isBrandRecognized = validNumber != null
        // A full-length number counts as complete even when unrecognized, and is then also flagged
        // as an error.
        if (numberText.length == numberLength) {
            setNumberError(!isBrandRecognized)
            setComplete(true)
        } else if (cardNumber.isIncomplete(numberLength) && !cardNumber.hasKnownBrand(selectedBrand)) {
            setNumberError(true)
            setComplete(false)
        } else {
            setNumberError(false)
            setComplete(false)
        }
        setBrandRecognized(isBrandRecognized)
    }

    override fun toString() = "CreditCardNumberInputState(logos=$logos)"

    fun onNumberInput(value: String, changeSource: ChangeSource) {
        // Non-digits are dropped before the text is cut to the current limit; identical text
        // returns early, so changeSource keeps its old value.
        val inputNumber = value.filter { it.isDigit() }.truncate(numberLength)
        if (numberText == inputNumber) return
        setNumberText(inputNumber)
        this.changeSource = changeSource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardNumberInputState) return false
        if (logos != other.logos) return false
        return true
    }

    override fun hashCode(): Int {
        return logos.hashCode()
    }
}
