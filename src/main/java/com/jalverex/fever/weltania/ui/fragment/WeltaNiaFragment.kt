/*
 * Shows a list of booking questions grouped into sections, and returns the collected answers to
 * the hosting activity as a result. The model comes from the fragment arguments and seeds the view
 * model, whose four LiveData streams drive loading, the buy button, question creation and final
 * events. Each question type received builds a question view, places it in the most recent group
 * container and records it in questionViewsByGroup under its index. A shared validation listener
 * re-checks every recorded view to toggle the buy button. On buy, answers are read back from the
 * map, with key 0 as per-order answers and the other keys as groups.
 */
package com.jalverex.fever.weltania.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.jalverex.fever.R
import com.jalverex.fever.weltania.ui.model.WeltaNiaModel
import com.jalverex.fever.weltania.ui.presenter.WeltaNiaBuyButtonUIModel
import com.jalverex.fever.weltania.ui.presenter.WeltaNiaEvent
import com.jalverex.fever.weltania.ui.presenter.WeltaNiaUIModel
import com.jalverex.fever.weltania.ui.presenter.WeltaNiaViewModel
import com.jalverex.fever.weltania.ui.presenter.QuestionType
import com.jalverex.fever.databinding.WeltaNiaBinding
import com.jalverex.fever.home.foryou.model.BookingQuestion
import com.jalverex.fever.home.foryou.model.BookingQuestionAnswer
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.Event
import errors.ErrorHelper
import preload.Preloader
import screens.Screens
import views.DateQuestionView
import views.MultipleChoiceQuestionView
import views.PhoneQuestionView
import views.QuestionValidation
import views.QuestionView
import views.SingleChoiceQuestionView
import views.TextQuestionView

class WeltaNiaFragment : BaseFragment() {

    /**
     * Lazily cast from the arguments bundle, so the fragment must be created through newInstance
     * or this throws on first access.
     */
    private val model: WeltaNiaModel by lazy { requireArguments().get(ARG_DATA) as WeltaNiaModel }
    /**
     * Built directly rather than through a ViewModelProvider, so it belongs to this fragment
     * instance and does not survive its recreation.
     */
    private val viewModel: WeltaNiaViewModel by lazy { WeltaNiaViewModel(model) }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: WeltaNiaBinding? = null
    /**
     * The container most recently made by addGroupContainer, and it receives every question view
     * added after it.
     */
    private var groupContainer: LinearLayout? = null
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Maps the index carried by each QuestionType to its views; key 0 holds the per-order
     * questions and every other key holds one group.
     */
    private val questionViewsByGroup = mutableMapOf<Int, MutableList<QuestionView>>()

    /**
     * Throws if read outside the view lifecycle, for example from a late callback after
     * onDestroyView.
     */
    private val binding
        get() = _binding!!

    companion object {
        private const val ARG_DATA = "booking_questions_data"

        fun newInstance(model: WeltaNiaModel): WeltaNiaFragment {

            val bundle = Bundle().apply {
                putSerializable(ARG_DATA, model)
            }

            return WeltaNiaFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Every question view shares this listener. Any invalid report disables buy at once. A valid
     * report scans all groups, so with {0: [valid, valid], 1: [valid, invalid]} the button still
     * stays disabled.
     */
    private val validationListener = object : QuestionValidation.ValidationListener {
        override fun onValidationChanged(isValid: Boolean) {
            if (isValid) {
                var areAllQuestionsValid = true
                questionViewsByGroup.forEach { (_, questions) ->
                    val validQuestionCount = questions.filter { it.isValid }.size
                    if (questions.size != validQuestionCount) {
                        areAllQuestionsValid = false
                    }
                }
                binding.btnBuy.isEnabled = areAllQuestionsValid
            } else {
                binding.btnBuy.isEnabled = false
            }
        }
    }

    //region LIFE CYCLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WeltaNiaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The question views belong to the destroyed hierarchy, so the map and container are
        // dropped with the binding.
        _binding = null
        questionViewsByGroup.clear()
        groupContainer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSummaryHeader()
        setupComposeView()
        // The ivLoading drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = binding.ivLoading.drawable as AnimationDrawable
        binding.btnBuy.setOnClickListener { view -> onBuyClick(view) }
        Preloader.preload()
        // Observers are bound to viewLifecycleOwner, so they detach in onDestroyView and reattach
        // to fresh views on recreation.
        observeViewModel()
    }

    //endregion

    //region VIEW MODEL SETUP

    private fun observeViewModel() {
        viewModel.apply {
            uiState().observe(viewLifecycleOwner, ::updateUI)
            buyButtonState().observe(viewLifecycleOwner, ::updateBuyButtonUI)
            questionTypes().observe(viewLifecycleOwner, ::updateQuestionType)
            events().observe(viewLifecycleOwner, ::updateEvent)
        }
    }

    private fun updateUI(state: WeltaNiaUIModel) {
        when (state) {
            WeltaNiaUIModel.ShowLoading -> showLoading()
            WeltaNiaUIModel.HideLoading -> hideLoading()
            WeltaNiaUIModel.HideBuyButtonShowSpinner -> hideBuyButtonShowSpinner()
            WeltaNiaUIModel.ShowBuyButtonHideSpinner -> showBuyButtonHideSpinner()
        }
    }

    private fun updateBuyButtonUI(model: WeltaNiaBuyButtonUIModel) {
        when (model) {
            WeltaNiaBuyButtonUIModel.Enabled -> binding.btnBuy.isEnabled = true
            WeltaNiaBuyButtonUIModel.Disabled -> binding.btnBuy.isEnabled = false
            // Hidden only sets the button gone; a later Enabled changes isEnabled but does not
            // show it again.
            WeltaNiaBuyButtonUIModel.Hidden -> binding.btnBuy.isGone = true
        }
    }

    private fun updateQuestionType(questions: List<QuestionType>) {
        // Order matters: a GroupSection must arrive before its questions, because each question is
        // appended to whatever groupContainer is current.
        questions.forEach { questionType ->
            when (questionType) {
                is QuestionType.Text -> addTextQuestion(questionType.question, questionType.index)
                is QuestionType.SingleChoice -> addSingleChoiceQuestion(questionType.question, questionType.index)
                is QuestionType.MultipleChoice -> addMultipleChoiceQuestion(questionType.question, questionType.index)
                is QuestionType.Date -> addDateQuestion(questionType.question, questionType.index)
                is QuestionType.Phone -> addPhoneQuestion(questionType.question, questionType.index)
                is QuestionType.GroupSection -> addGroupSection(questionType.index)
            }
        }
    }

    private fun updateEvent(event: Event<WeltaNiaEvent>) {
        when (val content = event.content) {
            WeltaNiaEvent.Finished -> {
                // Finished and Cancelled report the custom codes 100 and 101 instead of the
                // standard activity result constants.
                requireActivity().setResult(100)
                requireActivity().finish()
            }
            is WeltaNiaEvent.Success -> {
                // With no group id, the result carries no data intent; otherwise the id goes in
                // the extra_answers_group_id extra.
                if (content.groupId == null) {
                    requireActivity().setResult(Activity.RESULT_OK)
                } else {
                    requireActivity()
                        .setResult(Activity.RESULT_OK, Intent().putExtra("extra_answers_group_id", content.groupId))
                }
                requireActivity().finish()
            }
            is WeltaNiaEvent.Cancelled -> {
                requireActivity().setResult(101)
                requireActivity().finish()
            }
            is WeltaNiaEvent.Error -> showError(content.message)
        }
    }

    //endregion

    //region UI SETUP

    private fun onBuyClick(view: View) {
        // Answers are read from the views at click time, not cached as the user types.
        viewModel.buy(collectPerOrderAnswers(), collectGroupAnswers())
    }

    private fun showLoading() {
        binding.ivLoading.isVisible = true

        // Passing restart as true makes the animation start again from its first frame.
        loadingAnimation?.setVisible(true, true)
        loadingAnimation?.start()
    }

    private fun hideLoading() {
        binding.ivLoading.isGone = true
        loadingAnimation?.stop()
    }

    private fun showBuyButtonHideSpinner() {
        binding.buySpinner.isGone = true
        binding.btnBuy.isVisible = true
    }

    private fun hideBuyButtonShowSpinner() {
        binding.btnBuy.isVisible = false
        binding.buySpinner.isVisible = true
    }

    private fun addSummaryHeader() {
        // When bookingInfo is null, the header container is hidden instead.
        model.bookingInfo?.let { bookingInfo ->

            val ft = childFragmentManager.beginTransaction()

            // The tag lookup finds a child fragment restored after recreation, so the header is
            // not added twice.
            var fragment =
                childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as WeltaNiaHeaderFragment?

            if (fragment == null) {
                fragment = WeltaNiaHeaderFragment.newInstance(bookingInfo)
                ft.replace(R.id.summaryHeaderFragmentContainer, fragment, "SummaryHeaderFragment")
                // The transaction is committed only when a new header is created.
                ft.commit()
            }
        } ?: run {
            binding.summaryHeaderContainer.isGone = true
        }
    }

    private fun setupComposeView() {
        with(binding.composeView) {
            // In order to dispose the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent(Screens.WeltaNia.content())
        }
    }

    //endregion

    //region ADD QUESTIONS

    private fun addViewToGroup(id: Int, view: QuestionView) {
        // The first view for an index creates its list.
        if (questionViewsByGroup[id] == null) {
            questionViewsByGroup[id] = mutableListOf()
        }

        questionViewsByGroup[id]?.add(view)
        // If no group section has arrived yet, groupContainer is null and the view is tracked for
        // validation and answers but never shown.
        groupContainer?.addView(view as View)
    }

    private fun bindQuestion(view: QuestionView, model: BookingQuestion) {
        view.bookingQuestion = model
        view.setQuestionValidationListener(validationListener)
        view.bind()
    }

    private fun addTextQuestion(model: BookingQuestion, index: Int) {
        // With no attached activity, the question is skipped entirely and is neither shown nor
        // tracked.
        activity?.let {
            val questionView = TextQuestionView(it)
            bindQuestion(questionView, model)
            addViewToGroup(index, questionView)
        }
    }

    private fun addSingleChoiceQuestion(model: BookingQuestion, index: Int) {
        activity?.let {
            val questionView = SingleChoiceQuestionView(it)
            bindQuestion(questionView, model)
            addViewToGroup(index, questionView)
        }
    }

    private fun addMultipleChoiceQuestion(model: BookingQuestion, index: Int) {
        activity?.let {
            val questionView = MultipleChoiceQuestionView(it)
            bindQuestion(questionView, model)
            addViewToGroup(index, questionView)
        }
    }

    private fun addDateQuestion(model: BookingQuestion, index: Int) {
        activity?.let {
            val questionView = DateQuestionView(it)
            bindQuestion(questionView, model)
            addViewToGroup(index, questionView)
        }
    }

    private fun addPhoneQuestion(model: BookingQuestion, index: Int) {
        activity?.let {
            val questionView = PhoneQuestionView(it)
            bindQuestion(questionView, model)
            addViewToGroup(index, questionView)
        }
    }

    //endregion

    //region Reusable Views

    private fun addGroupHeader(index: Int) {
        // llQuestions is passed only for layout params; attachToRoot is false because the header
        // is added explicitly below.
        val header = layoutInflater.inflate(
            R.layout.view_item_booking_question_header,
            binding.llQuestions,
            false
        ) as TextView

        // Index 0 gives the per-order title, and index 2 gives the group title followed by " #2".
        header.text =
            if (index == 0) getString(R.string.screen__booking_questions__per_order__title) else "${getString(R.string.screen__booking_questions__group_question__title)} #${index}"

        binding.llQuestions.run {
            addView(header)
        }
    }

    private fun addGroupSection(index: Int) {
        addGroupHeader(index)
        addGroupContainer()
    }

    private fun addGroupContainer() {
        activity?.let {
            // Each new section replaces groupContainer, so earlier containers no longer receive
            // views.
            val layout = LinearLayout(it)
            layout.background = AppCompatResources.getDrawable(it, R.drawable.rounded_rectangle_white)
            layout.orientation = LinearLayout.VERTICAL
            groupContainer = layout
            binding.llQuestions.addView(groupContainer)
        }
    }

    private fun showError(message: String) {
        ErrorHelper.show(this, binding.flErrorContainer, message)
    }

    private fun collectPerOrderAnswers(): List<BookingQuestionAnswer> {
        val perOrderAnswers = mutableListOf<BookingQuestionAnswer>()
        // Views that return a null answer are skipped, so the list may be shorter than the number
        // of questions.
        with(questionViewsByGroup[0]) {
            if (!isNullOrEmpty()) {
                questionViewsByGroup[0]?.forEach {
                    it.getAnswer()?.let { answer -> perOrderAnswers.add(answer) }
                }
            }
        }

        return perOrderAnswers
    }

    /**
     * Group answers are gathered only when key 1 holds views, so a map with keys {0, 2} yields an
     * empty list. mutableMapOf keeps insertion order, so groups follow the order in which their
     * first question arrived. A group whose views all return null is dropped, which shifts the
     * later groups forward.
     */
    private fun collectGroupAnswers(): List<List<BookingQuestionAnswer>> {
        val groupAnswers = mutableListOf<List<BookingQuestionAnswer>>()

        // Every key other than 0 holds the questions of one group
        questionViewsByGroup[1]?.let {
            if (it.isNotEmpty()) {
                for ((index, answers) in questionViewsByGroup.entries) {
                    if (index != 0) {
                        val groupAnswer = mutableListOf<BookingQuestionAnswer>()
                        questionViewsByGroup[index]?.forEach {
                            it.getAnswer()?.let { answer -> groupAnswer.add(answer) }
                        }
                        // An empty group adds no entry, so list positions need not match the group
                        // indices.
                        if (groupAnswer.isNotEmpty()) groupAnswers.add(groupAnswer)
                    }
                }
            }
        }

        return groupAnswers
    }

    //endregion
}
