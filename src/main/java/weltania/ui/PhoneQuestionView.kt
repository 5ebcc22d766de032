/*
 * Collects a phone number as a country-prefix spinner plus a free-text field, and reports whether
 * it is valid. The constructor compiles the phone pattern, wires a text watcher and a focus
 * listener, and fills the spinner with countries sorted by localized name. Each text change
 * recomputes phoneIsValidated and notifies the listener, while leaving the field shows or clears
 * an error. The spinner selection supplies prefixSelected and prefixCountry, which getAnswer joins
 * with the typed number; bindAnswer restores a saved answer read-only or shows it as plain text.
 */
package weltania.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.context.getCountryCode
import app.support.parsePrefixed
import app.visibility.CountryCodes
import app.visibility.CountryPrefix
import binding.ConstraintSpinnerBinding
import binding.TextPairBinding
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import java.util.Comparator
import java.util.Locale
import java.util.regex.Pattern

class PhoneQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val phoneBinding = ConstraintSpinnerBinding.inflate(LayoutInflater.from(context), binding.contentLayout, true)
    private val countries = mutableListOf<CountryPrefix>()

    var prefixSelected: String? = null
    var prefixCountry: String? = null
    var phoneIsValidated: Boolean = false
    private var question: BookingQuestion? = null

    var listener: ValidationListener? = null

    init {
        // Accepts an optional leading plus followed only by digits, parentheses, hyphens and
        // whitespace; the minimum length is checked separately in the watcher.
        val phoneRegex = "^[+]?[()\\-\\s0-9]+$"

        val phonePattern = Pattern.compile(phoneRegex)
        setupWatchers(phonePattern)
        populateCountries()
    }

    /**
     * Labels are written here rather than in bindLabels, so they stay empty until refreshLabels
     * runs after a question is bound; required questions get a trailing asterisk.
     */
    override fun refreshLabels() {
        question?.let {
            binding.subtitleText.text = if (it.isOptional) {
                it.label
            } else {
                "${it.label} *"
            }
            binding.titleText.text = it.message
        }
    }

    /**
     * An empty optional field is valid; any other content, including partial input on an optional
     * question, depends on the watcher's last result. A question must already be bound.
     */
    override fun isValid(): Boolean =
        if (question!!.isOptional && phoneBinding.editText.text.isNullOrEmpty()) {
            true
        } else {
            phoneIsValidated
        }

    override fun bindLabels(question: BookingQuestion) {
        this.question = question
    }

    override fun bindAnswer(question: BookingQuestion) {
        question.answers?.firstOrNull()?.let {
            if (it.isNotEmpty()) {
                // The stored string goes to parsePrefixed with the "|" separator that getAnswer
                // writes and the "+" marker; it ends in either showPhone with a prefix and number
                // or showFallbackText with the raw answer.
                it.parsePrefixed(
                    "|",
                    "+",
                    { prefix, phone -> showPhone(prefix, phone) }
                ) { showFallbackText(it) }
            }
        }
    }

    override fun getAnswer(): BookingQuestionAnswer? {
        question?.id?.let {
            if (!phoneBinding.editText.text.isNullOrEmpty()) {
                // The first value joins prefix and number, e.g. "+34" and "600111222" give
                // "+34|600111222"; the second is the country code, or empty if none was selected.
                return BookingQuestionAnswer(
                    listOf("$prefixSelected|${phoneBinding.editText.text}", prefixCountry ?: ""),
                    it
                )
            }
        }

        return null
    }

    override fun setQuestionValidationListener(listener: ValidationListener) {
        this.listener = listener
    }

    private fun updateError(hasFocus: Boolean) {
        // The error appears only once focus leaves an invalid field and is cleared on regaining
        // focus, so the user is not flagged while typing.
        if (!hasFocus && !isValid()) {
            phoneBinding.inputLayout.error = phoneBinding.inputLayout.context.getString(
                R.string.screen__booking_questions__phone_error
            )
        } else {
            phoneBinding.inputLayout.error = ""
        }
    }

    private fun setupWatchers(phonePattern: Pattern) {
        phoneBinding.editText.addTextChangedListener(PhoneTextWatcher(phonePattern, this))
        phoneBinding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateError(hasFocus)
        }
    }

    private fun populateCountries() {
        CountryCodes.getCodes().forEach {
            val (code, prefix) = it
            // A Locale built from the region code alone yields the country's display name in the
            // device's default language.
            val locale = Locale("", code)
            val name = locale.displayCountry
            val country = CountryPrefix(
                name = name,
                prefix = prefix,
                code = code
            )

            countries.add(country)
        }

        if (countries.size > 1) {
            countries.sortWith(CountryComparator())
        }

        countries.let {
            val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, it)

            phoneBinding.spinner.adapter = adapter
            // Preselects the country matching the context's country code, falling back to the
            // first, alphabetically earliest entry when none matches.
            val index = it.indexOfFirst { it.code == context.getCountryCode() }
            phoneBinding.spinner.setSelection(if (index == -1) 0 else index)
            phoneBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                    // The plus sign is prepended here, so a stored prefix "34" becomes "+34".
                    this@PhoneQuestionView.prefixSelected = "+${countries[pos].prefix}"
                    this@PhoneQuestionView.prefixCountry = countries[pos].code
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }
        }
    }

    private fun notifyListener() {
        // Validation runs even when no listener is set
        val valid = isValid()
        listener?.onValidationChanged(valid)
    }

    /**
     * Sorts by display name with String natural order, which is case-sensitive and not
     * locale-aware.
     */
    private class CountryComparator : Comparator<CountryPrefix> {
        override fun compare(o1: CountryPrefix, o2: CountryPrefix): Int =
            compareValues(o1.name, o2.name)
    }

    private class PhoneTextWatcher(val phonePattern: Pattern, val phoneQuestionView: PhoneQuestionView) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            sequence?.let {
                // find() with the ^ and $ anchors must match the whole text; at least 7 characters
                // are also required, counting spaces and symbols, so "12 34 5" passes.
                phoneQuestionView.phoneIsValidated =
                    phonePattern.matcher(it).find() && it.length >= 7
                // The flag is set before notifying, so isValid reads the new result.
                phoneQuestionView.notifyListener()
            }
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    /**
     * Restored numbers are shown read-only: the spinner jumps to the first country whose prefix
     * equals the parsed prefix, both inputs are disabled, and groupOne replaces groupTwo.
     */
    private fun showPhone(prefix: String, phone: String) {
        phoneBinding.spinner.setSelection(countries.indexOfFirst { it.prefix == prefix } )
        phoneBinding.editText.setText(phone)
        phoneBinding.inputLayout.isEnabled = false
        phoneBinding.spinner.isEnabled = false
        phoneBinding.groupOne.visibility = View.VISIBLE
        phoneBinding.groupTwo.visibility = View.GONE
    }

    /**
     * Shows the saved answer as plain text in place of the phone inputs by swapping the two
     * groups' visibility.
     */
    private fun showFallbackText(text: String) {
        phoneBinding.groupOne.visibility = View.GONE
        phoneBinding.groupTwo.visibility = View.VISIBLE
        phoneBinding.labelText.text = text
    }

    companion object {
        const val DEFAULT_SPAN = 8
    }
}
