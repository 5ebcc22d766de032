/*
 * Shows a booking question as a labelled drop-down with type-ahead, offering the question's
 * choicesData labels or, if those are absent, its plain choices. bindLabels must run before
 * validation, since it stores the question that isValid dereferences; bindAnswer can then restore
 * a prior answer and lock the field. Picking an item sets selectedAnswer and reports validity to
 * the listener at once, and getAnswer packages selectedAnswer under the question id.
 */
package weltania.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import app.context.isNull
import binding.AutoCompleteFieldBinding
import binding.TextPairBinding
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

class ChoiceQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The input field is inflated into the content area of the title/subtitle pair, so both
     * bindings share one view tree.
     */
    private val inputBinding = AutoCompleteFieldBinding.inflate(LayoutInflater.from(context), binding.contentLayout, true)

    private var question: BookingQuestion? = null
    private var selectedAnswer: String? = null

    var listener: ValidationListener? = null

    init {
        // The picked value prefers the choicesData entry whose label matches the clicked item,
        // then the matching plain choice, then the visible text. Matching by label keeps the
        // value correct while the list is filtered.
        inputBinding.autoCompleteText.setOnItemClickListener { _, _, position, _ ->
            val pickedLabel = inputBinding.autoCompleteText.adapter?.getItem(position)?.toString()
            selectedAnswer = question?.choicesData?.firstOrNull { it.label == pickedLabel }?.value
                ?: question?.choices?.firstOrNull { it == pickedLabel }
                ?: inputBinding.autoCompleteText.text.toString()
            notifyListener()
        }
    }

    override fun refreshLabels() = Unit

    /**
     * A required question counts as valid only once selectedAnswer is set by an item click or a
     * restored answer; typing text alone never sets it.
     */
    override fun isValid(): Boolean = question!!.isOptional || !selectedAnswer.isNull()

    override fun bindLabels(question: BookingQuestion) {
        this.question = question

        // choicesData wins whenever it is non-null, even when empty: an empty label list still
        // stops the elvis branch, so choices are ignored and the adapter has no items.
        question.choicesData?.map { it.label }?.also {
            inputBinding.autoCompleteText.setAdapter(
                ArrayAdapter(
                    inputBinding.inputLayout.context,
                    R.layout.list_item,
                    it
                )
            )
        } ?: question.choices?.also {
            inputBinding.autoCompleteText.setAdapter(
                ArrayAdapter(
                    inputBinding.inputLayout.context,
                    R.layout.list_item,
                    it
                )
            )
        }

        // Required questions get a trailing asterisk, e.g. label "Size" shows as "Size *".
        binding.subtitleText.text = if (question.isOptional) {
            question.label
        } else {
            "${question.label} *"
        }
        binding.titleText.text = question.message
    }

    override fun bindAnswer(question: BookingQuestion) {
        question.answers?.firstOrNull()?.let {
            if (it.isNotEmpty()) {
                // A restored answer is shown read-only and kept as the selected answer.
                selectedAnswer = it
                inputBinding.inputLayout.isEnabled = false
                inputBinding.autoCompleteText.setText(it)
            }
        }
    }

    /**
     * An answer is built only when the question and its id exist and the field shows text; the
     * single value is selectedAnswer, or an empty string if text is present but nothing was
     * picked.
     */
    override fun getAnswer(): BookingQuestionAnswer? =
        question?.let {
            it.id?.let { questionId ->
                if (!inputBinding.autoCompleteText.text.isNullOrEmpty()) {
                    BookingQuestionAnswer(listOf(selectedAnswer ?: ""), questionId)
                } else null
            }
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
