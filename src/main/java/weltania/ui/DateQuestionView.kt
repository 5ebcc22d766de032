/*
 * Shows a date question as a title and subtitle pair above a clickable text field. Tapping the
 * field opens a DatePickerDialog that starts on the date already in the field and is bounded by
 * the question's range, if it has one. The picked day is written back as yyyy-MM-dd text. Every
 * change to that text calls the listener with the current validity. getAnswer returns the text as
 * a single answer, or null when the field is empty.
 */
package weltania.ui

import android.app.DatePickerDialog
import android.content.Context
import android.icu.util.Calendar
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import app.context.parseUtcDate
import binding.TextInputErrorBinding
import binding.TextPairBinding
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import dates.DateFormats

class DateQuestionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    /**
     * binding must be inflated first, because inputBinding attaches itself to
     * binding.contentLayout.
     */
    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    private val inputBinding = TextInputErrorBinding.inflate(
        LayoutInflater.from(context), binding.contentLayout, true
    )

    private var question: BookingQuestion? = null
    var listener: ValidationListener? = null

    private var dateRange: QuestionDateRange? = null

    init {
        // onTextChanged also fires when the code sets the text itself, so a picked date or a
        // prefilled answer notifies the listener too.
        inputBinding.errorText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, coun: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, coun: Int) {
                s?.let {
                    notifyValidation()
                }
            }
        })

        inputBinding.errorText.setOnClickListener { showDatePicker() }
    }

    // Only a required question with no date picked is invalid
    override fun isValid(): Boolean {
        val isEmpty = inputBinding.errorText.text.isNullOrEmpty()
        // Must run after setBookingQuestion has stored the question; while question is still null,
        // the !! throws.
        return question?.isOptional!! || !isEmpty
    }

    private fun notifyValidation() =
        if (isValid()) listener?.onValidationChanged(true)
        else listener?.onValidationChanged(false)

    override fun setQuestionValidationListener(listener: ValidationListener) {
        this.listener = listener
    }

    override fun refreshLabels() {

    }

    override fun bindLabels(data: BookingQuestion) {
        question = data

        // This is null when the question has no range, when either bound fails to parse, or when
        // min is not strictly before max. In those cases the picker is left unbounded.
        dateRange = data.range?.toDateRange()

        binding.apply {
            // A required question gets an asterisk, so the label "Name" is shown as "Name *".
            subtitleText.text =
                if (data.isOptional) data.label
                else "${data.label} *"

            titleText.text = data.message
        }
    }

    override fun bindAnswer(data: BookingQuestion) {
        data.answers
            ?.firstOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // Only a non-empty first answer prefills the field, and it also disables the
                // input; an empty or missing answer leaves the field editable.
                inputBinding.inputLayout.isEnabled = false
                inputBinding.errorText.text = this
            }
    }

    override fun getAnswer(): BookingQuestionAnswer? {
        return question?.id
            ?.takeIf { !inputBinding.errorText.text.isNullOrEmpty() }
            ?.run {
                BookingQuestionAnswer(
                    questionId = this,
                    answer = listOf(inputBinding.errorText.text.toString())
                )
            }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.time = parseUtcDate(inputBinding.errorText.text.toString(), "yyyy-MM-dd")
        DatePickerDialog(
            context,
            { _, year, month, day -> displayDate(year, month, day) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).run {
            dateRange?.let {
                val datePicker = datePicker

                // The picker bounds are epoch milliseconds taken from the parsed range dates.
                datePicker.minDate = it.min.time
                datePicker.maxDate = it.max.time
            }

            show()
        }
    }

    private fun displayDate(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        // The dialog passes a zero-based month, the same form Calendar.set expects, so it is used
        // unchanged; month 0 is formatted as 01.
        cal.set(year, month, day)
        val date = cal.time

        inputBinding.errorText.text =
            DateFormats.format(date, "yyyy-MM-dd")
    }
}
