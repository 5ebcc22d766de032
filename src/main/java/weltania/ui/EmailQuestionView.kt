/*
 * Handles an e-mail question with an editable text field. Each keystroke checks the whole text
 * against Patterns.EMAIL_ADDRESS, caches the result and notifies the listener. When the field
 * loses focus while the value is invalid, an error message appears on the input layout. Unlike the
 * date view, bindLabels only stores the question, and the title and subtitle are written by
 * refreshLabels, so refreshLabels has to run after setBookingQuestion. getAnswer returns the raw
 * text, or null when the field is empty.
 */
package weltania.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import binding.TextInputEditBinding
import binding.TextPairBinding
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

class EmailQuestionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val inputBinding = TextInputEditBinding.inflate(
        LayoutInflater.from(context), binding.contentLayout, true
    )

    private var question: BookingQuestion? = null
    var listener: ValidationListener? = null
    /**
     * Holds the result of the last text change. It stays false until text is typed or a prefilled
     * answer is set, because setText also triggers onTextChanged.
     */
    var emailIsValidated: Boolean = false

    init {
        inputBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(sPassword: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(sPassword: CharSequence?, start: Int, before: Int, count: Int) {
                sPassword?.let {
                    // Validity is recomputed on every keystroke; matches() requires the whole
                    // text to be an address.
                    emailIsValidated =
                        Patterns.EMAIL_ADDRESS.matcher(sPassword).matches()
                    notifyValidation()
                }
            }
        })
        inputBinding.editText.setOnFocusChangeListener { _, hasFocus -> showEmailError(hasFocus) }
    }

    private fun showEmailError(hasFocus: Boolean) {
        when {
            // The error appears only when focus is lost. Gaining focus clears it, so the message
            // never shows while the user is typing.
            !hasFocus && !isValid() -> {
                inputBinding.inputLayout.apply {
                    error = context.getString(R.string.screen__booking_questions__email__error)
                }
            }

            else -> {
                inputBinding.inputLayout.error = ""
            }
        }
    }

    // An empty optional question is valid; otherwise the e-mail format decides
    override fun isValid(): Boolean {
        val isEmpty = inputBinding.editText.text.isNullOrEmpty()
        // An empty required field falls through to emailIsValidated, which is false for empty
        // text. The !! throws if the question has not been stored yet.
        return if (question?.isOptional!! && isEmpty) true
        else emailIsValidated
    }

    private fun notifyValidation() =
        if (isValid()) listener?.onValidationChanged(true)
        else listener?.onValidationChanged(false)

    override fun setQuestionValidationListener(listener: ValidationListener) {
        this.listener = listener
    }

    override fun refreshLabels() {
        // Does nothing until setBookingQuestion has stored a question.
        question?.let {
            binding.subtitleText.text =
                if (it.isOptional) it.label
                else "${it.label} *"

            binding.titleText.text = question?.message
        }
    }

    override fun bindLabels(data: BookingQuestion) {
        question = data
    }

    override fun bindAnswer(data: BookingQuestion) {
        data.answers
            ?.firstOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // A prefilled address disables the field so that it cannot be edited.
                inputBinding.inputLayout.isEnabled = false
                inputBinding.editText.setText(this)
            }
    }

    override fun getAnswer(): BookingQuestionAnswer? {
        return question?.id
            ?.takeIf { !inputBinding.editText.text.isNullOrEmpty() }
            ?.run {
                BookingQuestionAnswer(
                    questionId = this,
                    answer = listOf(inputBinding.editText.text.toString())
                )
            }
    }
}
