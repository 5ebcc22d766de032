/*
 * Hosts a form of booking questions for a WeltaNia model passed in through fragment arguments,
 * with a buy button, a loading animation and an optional summary header child fragment. The view
 * model emits lists of QuestionAction, which updateQuestionType turns into section headers, group
 * layouts and typed question views kept in answersByPosition by position. Position 0 holds
 * per-order questions and other positions are groups. Validation callbacks from each question view
 * enable or disable the button, and a click submits per-order and grouped answers to the view
 * model. Submit results come back as one-shot events, shown as errors or forwarded to the host
 * activity.
 */
package com.jalverex.fever.weltania.ui.nat.fragment

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import binding.ComposeEmptyBinding
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import com.jalverex.shared_ui.base.BaseFragment
import composables.BookingComposables
import app.booking3.WeltaNia
import androidx.appcompat.content.res.AppCompatResources
import events.WeltaNiaEvent
import app.context.showErrorForFragment
import initialization.ViewInitializer
import weltania.ui.BaseQuestionView
import weltania.ui.ChoiceQuestionView
import weltania.ui.DateQuestionView
import weltania.ui.EmailQuestionView
import weltania.ui.PhoneQuestionView
import weltania.ui.QuestionView
import weltania.ui.TextQuestionView
import com.jalverex.webview.utils.Event
import app.booking.summary.ViewState as WeltaNiaBuyButtonUIModel
import app.booking.summary.QuestionSentinel as WeltaNiaUIModel
import app.booking.summary.WeltaNiaViewModel
import app.booking.summary.QuestionAction

class WeltaNiaFragment : BaseFragment() {

    /**
     * Reads the model stored by newInstance; requireArguments throws if the fragment was created
     * without arguments, and the cast fails if the stored value is not a WeltaNia.
     */
    private val dataLazy by lazy {
        requireArguments().get("booking_questions_data") as WeltaNia
    }

    private val model: WeltaNia
        get() = dataLazy

    /**
     * Built on first access from the argument model and kept for the life of this fragment
     * instance.
     */
    private val viewModelLazy: WeltaNiaViewModel by lazy {
        WeltaNiaViewModel(model)
    }

    private val viewModel: WeltaNiaViewModel
        get() = viewModelLazy

    /**
     * Question views grouped by their section position, in insertion order; position 0 is the
     * per-order section. Both answer collection and button validation read this map.
     */
    private val answersByPosition = mutableMapOf<Int, MutableList<QuestionView>>()
    /**
     * Layout that new question views are appended to; it is null until the first group section is
     * created, so earlier questions are registered but not shown.
     */
    private var currentGroupLayout: LinearLayout? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var _binding: ComposeEmptyBinding? = null
    private val binding: ComposeEmptyBinding get() = _binding!!

    private var listener: WeltaNiaListener? = null

    companion object {
        fun newInstance(
            model: WeltaNia,
        ) = WeltaNiaFragment().apply {
            arguments = Bundle().apply {
                putSerializable("booking_questions_data", model)
            }
        }
    }

    /**
     * Interface to be implemented by the parent activity
     * to receive the events triggered by this fragment
     */
    interface WeltaNiaListener {
        /**
         * Method triggered when an event occurs.
         *
         * @param event event triggered by the fragment
         */
        fun onEvent(event: WeltaNiaEvent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement WeltaNiaListener, or this cast throws when the fragment
        // attaches.
        listener = context as WeltaNiaListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Header and compose setup come first, and observers are attached last, so that binding views
     * and the animation exist before any state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSummaryHeader()
        setupComposeView()

        val animationDrawable = binding.image.drawable
        // Throws if the image drawable is not an AnimationDrawable.
        loadingAnimation = animationDrawable as AnimationDrawable
        binding.button.setOnClickListener {
            viewModel.submit(getPerOrderAnswers(), getGroupedAnswers())
        }
        ViewInitializer.initialize()
        observeViewModel()
    }

    private fun setupComposeView() {
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        binding.composeView.setContent(BookingComposables.content())
    }

    override fun onDestroyView() {
        // The question views and group layout belong to the destroyed view, so they are dropped
        // and the next view starts from an empty map.
        _binding = null
        answersByPosition.clear()
        currentGroupLayout = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun showAnimation() {
        binding.image.visibility = View.VISIBLE
        // Passing restart as true resets the animation to its first frame before start.
        loadingAnimation?.setVisible(true, true)
        loadingAnimation?.start()
    }

    private fun hideAnimation() {
        binding.image.visibility = View.GONE
        loadingAnimation?.stop()
    }

    private fun showLoadingState() {
        binding.button.visibility = View.GONE
        binding.loadingFrame.visibility = View.VISIBLE
    }

    private fun showBuyButton() {
        binding.loadingFrame.visibility = View.GONE
        binding.button.visibility = View.VISIBLE
    }

    /**
     * Method to show an error message.
     *
     * @param message error message
     */
    private fun showError(message: String?) {
        val view = binding.layout
        showErrorForFragment(view, message)
    }

    /**
     * Method in charge of setting the fragment to the right state.
     *
     * @param state state to be set
     */
    private fun updateUI(state: WeltaNiaUIModel) {
        // Maps each screen sentinel to one UI change; showBuyButton and showLoadingState toggle
        // the button and loading frame against each other, while SentinelTwo and SentinelFour only
        // control the animation.
        when (state) {
            WeltaNiaUIModel.SentinelOne -> showBuyButton()
            WeltaNiaUIModel.SentinelTwo -> hideAnimation()
            WeltaNiaUIModel.SentinelThree -> showLoadingState()
            WeltaNiaUIModel.SentinelFour -> showAnimation()
        }
    }

    /**
     * Actions are handled in list order, so a CreateGroupSection must come before the questions
     * meant to go into its layout.
     */
    private fun updateQuestionType(types: List<QuestionAction>) {
        types.forEach {
            when (it) {
                is QuestionAction.LoadPhoneType -> addPhoneQuestionView(it.question, it.position)
                is QuestionAction.LoadSingleChoice -> addChoiceQuestionView(it.question, it.position)
                is QuestionAction.LoadEmailType -> addTimeQuestionView(it.question, it.position)
                is QuestionAction.LoadDateType -> addDateQuestionView(it.question, it.position)
                is QuestionAction.LoadTextType -> addTextQuestionView(it.question, it.position)
                is QuestionAction.CreateGroupSection -> addGroupSection(it.position)
            }
        }
    }
    private fun updateBuyButtonUI(state: WeltaNiaBuyButtonUIModel) {
        // LoadingState enables the button, EmptyState disables it, and ErrorState hides it without
        // changing its enabled flag.
        when (state) {
            WeltaNiaBuyButtonUIModel.LoadingState -> binding.button.isEnabled = true
            WeltaNiaBuyButtonUIModel.EmptyState -> binding.button.isEnabled = false
            WeltaNiaBuyButtonUIModel.ErrorState -> binding.button.visibility = View.GONE
        }
    }

    /**
     * Method to manage the events received from the ViewModel.
     *
     * @param event event to be managed
     */
    private fun updateEvent(event: Event<out WeltaNiaEvent>) {
        // getContentIfNotHandled yields the content once, so a redelivered event is null and
        // ignored; errors are shown here and every other event goes to the host listener.
        when (val content = event.getContentIfNotHandled()) {
            is WeltaNiaEvent.ShowError -> showError(content.message)
            else -> if (content != null) listener?.onEvent(content)
        }
    }

    private fun addGroupSection(position: Int) {
        addGroupHeader(position)
        addGroupLayout()
    }

    private fun addGroupHeader(position: Int) {
        val header = layoutInflater.inflate(
            R.layout.view_item_booking_question_header,
            binding.actionsLayout,
            false
        ) as TextView

        // For example, position 0 shows the per-order title and position 3 shows the group title
        // followed by " #3".
        val text = if (position == 0) {
            getString(R.string.screen__booking_questions__per_order__title)
        } else {
            "${getString(R.string.screen__booking_questions__group_question__title)} #$position"
        }

        header.text = text
        binding.actionsLayout.addView(header)
    }

    private fun addGroupLayout() {
        // Skipped when the fragment has no activity, in which case later questions keep going into
        // the previous group layout.
        activity?.let {
            val groupLayout = LinearLayout(it)
            groupLayout.background = AppCompatResources.getDrawable(it, R.drawable.rounded_rectangle_white)
            groupLayout.orientation = LinearLayout.VERTICAL
            currentGroupLayout = groupLayout
            binding.actionsLayout.addView(currentGroupLayout)
        }
    }

    private fun addDateQuestionView(question: BookingQuestion, position: Int) {
        activity?.let {
            val dateQuestionView = DateQuestionView(it)
            bindQuestion(dateQuestionView, question)
            registerQuestionView(position, dateQuestionView)
        }
    }

    private fun addTimeQuestionView(question: BookingQuestion, position: Int) {
        activity?.let {
            val timeQuestionView = EmailQuestionView(it)
            bindQuestion(timeQuestionView, question)
            registerQuestionView(position, timeQuestionView)
        }
    }

    private fun addPhoneQuestionView(question: BookingQuestion, position: Int) {
        activity?.let {
            val phoneQuestionView = PhoneQuestionView(it)
            bindQuestion(phoneQuestionView, question)
            registerQuestionView(position, phoneQuestionView)
        }
    }

    private fun addTextQuestionView(question: BookingQuestion, position: Int) {
        activity?.let {
            val textQuestionView = TextQuestionView(it)
            bindQuestion(textQuestionView, question)
            registerQuestionView(position, textQuestionView)
        }
    }

    private fun addChoiceQuestionView(question: BookingQuestion, position: Int) {
        activity?.let {
            val choiceQuestionView = ChoiceQuestionView(it)
            bindQuestion(choiceQuestionView, question)
            registerQuestionView(position, choiceQuestionView)
        }
    }

    private fun bindQuestion(questionView: QuestionView, question: BookingQuestion) {
        questionView.setBookingQuestion(question)
        questionView.setQuestionValidationListener(validationListener)
        questionView.refreshLabels()
    }

    private fun registerQuestionView(position: Int, questionView: QuestionView) {
        // Creates the list for a position on first use, so several questions with the same
        // position collect together.
        if (answersByPosition[position] == null) {
            answersByPosition[position] = mutableListOf()
        }
        answersByPosition[position]?.add(questionView)
        // Registration happens even when there is no current layout, so such a view still counts
        // for validation and answers.
        currentGroupLayout?.addView(questionView as View)
    }

    private fun getPerOrderAnswers(): List<BookingQuestionAnswer> {
        val answers = mutableListOf<BookingQuestionAnswer>()
        val perOrderQuestions = answersByPosition[0]

        // Views whose getAnswer returns null are left out, so the result can be shorter than the
        // number of per-order questions.
        if (perOrderQuestions?.isNotEmpty() == true) {

            perOrderQuestions.forEach { questionView ->
                val answer = questionView.getAnswer()
                if (answer != null) answers.add(answer)
            }
        }
        return answers
    }

    // Position 0 holds the per-order questions; every other position is a group
    private fun getGroupedAnswers(): List<List<BookingQuestionAnswer>> {
        val answers = mutableListOf<List<BookingQuestionAnswer>>()
        val groupedQuestions = answersByPosition[1]

        // Groups are collected only when position 1 has at least one view; without it, every group
        // is skipped even if higher positions exist.
        if (groupedQuestions?.isNotEmpty() == true) {

            answersByPosition.forEach {
                if (it.key != 0) {
                    val groupAnswers = mutableListOf<BookingQuestionAnswer>()
                    val groupQuestions = answersByPosition[it.key]

                    groupQuestions?.forEach { questionView ->
                        val answer = questionView.getAnswer()
                        if (answer != null) groupAnswers.add(answer)
                    }
                    // Groups with no answers are dropped, so list indices need not match
                    // positions: with groups 1 and 2 where group 2 gives only nulls, the result
                    // holds one list.
                    if (groupAnswers.isNotEmpty()) answers.add(groupAnswers)
                }
            }
        }
        return answers
    }

    private val validationListener = object : BaseQuestionView.ValidationListener {
        override fun onValidationChanged(isValid: Boolean) {

            // A single invalid report disables the button at once; a valid report rescans every
            // registered view, because other questions may still be invalid.
            if (isValid) {
                var valid = true
                answersByPosition.forEach {
                    val validQuestionViews = it.value.filter { questionView -> questionView.isValid() }
                    // For example, a position with three views of which two are valid makes the
                    // whole form invalid.
                    if (it.value.size != validQuestionViews.size) {
                        valid = false
                    }
                }
                binding.button.isEnabled = valid
            } else {
                binding.button.isEnabled = false
            }
        }
    }

    private fun setupSummaryHeader() {
        // With booking info the header fragment is added; without it the error frame is hidden.
        model.bookingInfo?.also {
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            // The tag lookup finds a header restored by the child fragment manager after
            // recreation, so a second header is not created.
            var headerFragment =
                childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as WeltaNiaHeaderFragment?

            if (headerFragment == null) {
                headerFragment = WeltaNiaHeaderFragment.newInstance(it)

                ft.s(R.id.summaryHeaderFragmentContainer, headerFragment, "SummaryHeaderFragment")
                ft.h()
            }

        } ?: run {
            binding.errorFrame.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // All observers use the view lifecycle, so they stop when the view is destroyed and are
        // attached again in the next onViewCreated.
        viewModel.apply {
            screenState.observe(viewLifecycleOwner, Observer(::updateUI))
            validationState.observe(viewLifecycleOwner, Observer(::updateBuyButtonUI))
            questions.observe(viewLifecycleOwner, Observer(::updateQuestionType))
            submitResult.observe(viewLifecycleOwner, Observer(::updateEvent))
        }
    }
}
