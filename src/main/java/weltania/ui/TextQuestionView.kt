/*
 * Shows a booking question as a single free-text field under a title and subtitle. bindLabels
 * stores the question and writes the labels; every text change re-runs isValid and reports to the
 * listener, and getAnswer returns the typed text under the question id.
 */
package weltania.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import binding.InputFieldBinding
import binding.TextPairBinding
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

class TextQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val textBinding = InputFieldBinding.inflate(LayoutInflater.from(context), binding.contentLayout, true)

    private var question: BookingQuestion? = null

    var listener: ValidationListener? = null

    init {
        textBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no-op
            }
            // Any edit, including setText from bindAnswer, re-runs validation, which needs
            // bindLabels to have stored the question first.
            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                sequence?.let {
                    notifyListener()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                // no-op
            }
        })
    }

    override fun refreshLabels() = Unit

    /**
     * Optional questions accept empty text; required ones need at least one character, and
     * whitespace counts.
     */
    override fun isValid(): Boolean {
        val empty = textBinding.editText.text.isNullOrEmpty()

        return if (question!!.isOptional && empty) {
            true
        } else {
            !empty
        }
    }

    override fun bindLabels(question: BookingQuestion) {
        this.question = question

        binding.subtitleText.text = if (question.isOptional) {
            question.label
        } else {
            "${question.label} *"
        }
        binding.titleText.text = question.message
    }

    /**
     * A restored non-empty answer fills the field and disables its layout, so it cannot be edited.
     */
    override fun bindAnswer(question: BookingQuestion) {
        question.answers?.firstOrNull()?.let {
            if (it.isNotEmpty()) {
                textBinding.inputLayout.isEnabled = false
                textBinding.editText.setText(it)
            }
        }
    }

    /**
     * Returns null when the question, its id or the text is missing; otherwise one value holding
     * the full text as typed.
     */
    override fun getAnswer(): BookingQuestionAnswer? =
        question?.id?.let {
            if (!textBinding.editText.text.isNullOrEmpty()) {
                BookingQuestionAnswer(listOf(textBinding.editText.text.toString()), it)
            } else null
        }

    override fun setQuestionValidationListener(listener: ValidationListener) {
        this.listener = listener
    }

    private fun notifyListener() {
        // Validation runs even when no listener is set
        val valid = isValid()
        listener?.onValidationChanged(valid)
    }
}
