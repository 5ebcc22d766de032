/*
 * Runs a booking-questions screen for either the pre-booking or the post-booking stage, chosen by
 * model.shownAt. On creation it checks that the model carries the data that stage needs, fetches
 * the questions through the repository and keeps only those for the current stage. It then
 * flattens them into a list of QuestionAction items: a per-order section at position 0 and, before
 * booking only, one section per ticket. submit sends the answers back and reports the outcome
 * through submitResult. All four LiveData values are set from viewModelScope coroutines or
 * synchronous calls, and each of them has exactly one public read-only view.
 */
package app.booking.summary

import analytics.AnalyticsTracker
import booking.tracking.WeltaNiaViewTrackingEvent as QuestionsShownEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.questions.repository.WeltaNiaRepository as WeltaNiaApi2
import events.WeltaNiaEvent as SubmitResult
import component.AppComponent
import app.di.ServiceLocator
import app.booking3.WeltaNia
import app.network.result.handle
import com.jalverex.webview.utils.Event as Resource
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import com.jalverex.fever.weltania.data.model.QuestionFrequency
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import com.jalverex.fever.weltania.data.model.QuestionType
import com.jalverex.fever.weltania.data.model.allOptional as allOptionalQuestions
import com.jalverex.fever.weltania.data.model.hasRequiredQuestions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository and tracker have defaults from AppComponent and ServiceLocator, so only the
 * WeltaNia model must be passed in.
 */
class WeltaNiaViewModel(
    private val model: WeltaNia,
    private val weltaNiaRepository: WeltaNiaApi2 =
        AppComponent.get().provideWeltaNiaRepository(),
    private val trackingService: AnalyticsTracker = ServiceLocator.get()
) : ViewModel() {

    /**
     * Written by showNoQuestions, resetScreenState and setLoading.
     */
    private val _screenState = MutableLiveData<QuestionSentinel>()
    private val _validationState = MutableLiveData<ViewState>()
    private val _questions = MutableLiveData<List<QuestionAction>>()
    private val _submitResult = MutableLiveData<Resource<SubmitResult>>()
    val validationState: LiveData<ViewState>
        get() = _validationState
    val submitResult: LiveData<Resource<SubmitResult>>
        get() = _submitResult
    val questions: LiveData<List<QuestionAction>>
        get() = _questions
    val screenState: LiveData<QuestionSentinel>
        get() = _screenState

    companion object {}

    /**
     * When the model lacks the data for its stage, no fetch or tracking happens and NoQuestions is
     * posted at once.
     */
    init {
        if (hasRequiredBookingData()) {
            loadQuestions()

            trackingService.trackAction(
                QuestionsShownEvent(
                    model.planId,
                    when (model.shownAt) {
                        QuestionShownAt.PRE_BOOKING -> QuestionsShownEvent.WeltaNiaType.PRE_BOOKING_QUESTIONS
                        QuestionShownAt.POST_BOOKING -> QuestionsShownEvent.WeltaNiaType.POST_BOOKING_QUESTIONS
                    }
                )
            )
        } else {
            _submitResult.value = Resource(SubmitResult.NoQuestions)
        }
    }

    /**
     * Posts Empty as a side effect when both lists are empty. Example: one per-order answer with
     * no ticket lists returns false and posts nothing.
     */
    private fun areAnswersEmpty(
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ): Boolean {
        if (answersPerOrder.isEmpty() && answersPerTicket.isEmpty()) {
            _submitResult.value = Resource(SubmitResult.Empty)
            return true
        }
        return false
    }

    private fun loadQuestions() {
        viewModelScope.launch {
            // Set before the fetch suspends and replaced by SentinelTwo after it returns, on both
            // success and error.
            showNoQuestions()

            fetchQuestions {
                // Every branch and publishQuestions use the same filter on model.shownAt, so
                // questions for the other stage never affect the validation state or the list.
                if (it.filter { question -> question.shownAt == model.shownAt }.hasRequiredQuestions() &&
                    !it.filter { question -> question.shownAt == model.shownAt }.allOptionalQuestions()
                ) {
                    _validationState.value = ViewState.LoadingState
                } else if (it.filter { question -> question.shownAt == model.shownAt }
                    .allOptionalQuestions()) {
                    _validationState.value = ViewState.ErrorState
                } else {
                    _validationState.value = ViewState.EmptyState
                }
                publishQuestions(it.filter { question -> question.shownAt == model.shownAt })
            }
            resetScreenState()
        }
    }

    /**
     * handle is given an error callback that posts ShowError and the caller's success callback.
     */
    private suspend fun fetchQuestions(success: (List<BookingQuestion>) -> Unit) {
        // fetch questions for post booking
        if (model.shownAt != QuestionShownAt.PRE_BOOKING) {
            // Any value other than PRE_BOOKING is fetched by orderId and returns early. The !!
            // relies on hasRequiredBookingData having passed in init.
            weltaNiaRepository
                .getWeltaNiaPerOrder(model.orderId!!)
                .handle(
                    { postSubmitError(it?.getUserError()) },
                    success
                )
            return
        }

        // fetch questions for pre booking
        weltaNiaRepository
            .getWeltaNia(model.bookingInfo!!.shoppingCart.cartId)
            .handle(
                { postSubmitError(it?.getUserError()) },
                success
            )
    }

    private fun resetScreenState() {
        _screenState.value = QuestionSentinel.SentinelTwo
    }

    /**
     * Example: PRE_BOOKING with bookingInfo set but orderId null returns true, while POST_BOOKING
     * with the same model returns false.
     */
    private fun hasRequiredBookingData(): Boolean {
        return (model.shownAt == QuestionShownAt.PRE_BOOKING && model.bookingInfo != null) ||
            (model.shownAt == QuestionShownAt.POST_BOOKING && model.orderId != null)
    }

    /**
     * Per-order items always come first. When both builders return nothing, _questions is left
     * unchanged, so observers see no new value.
     */
    private fun publishQuestions(weltaNia: List<BookingQuestion>) {
        val items = mutableListOf<QuestionAction>()
        items.addAll(buildPerOrderItems(weltaNia))

        // post booking questions don't collect per ticket answers
        if (model.shownAt == QuestionShownAt.PRE_BOOKING) {
            items.addAll(
                buildPerTicketItems(weltaNia)
            )
        }

        if (items.isNotEmpty()) {
            _questions.value = items
        }
    }

    /**
     * Every item is tagged with the section position it belongs to. A null list yields an empty
     * result, and any type not listed falls back to a text item.
     */
    private fun mapQuestionItems(
        weltaNia: List<BookingQuestion>?,
        position: Int
    ): List<QuestionAction> {
        val items = mutableListOf<QuestionAction>()
        weltaNia?.forEach { bookingQuestion ->
            when (bookingQuestion.type) {
                QuestionType.PHONE -> {
                    items.add(QuestionAction.LoadPhoneType(bookingQuestion, position))
                }
                QuestionType.TEXT -> {
                    items.add(QuestionAction.LoadTextType(bookingQuestion, position))
                }
                QuestionType.EMAIL -> {
                    items.add(QuestionAction.LoadEmailType(bookingQuestion, position))
                }
                QuestionType.SINGLE_CHOICE -> {
                    items.add(QuestionAction.LoadSingleChoice(bookingQuestion, position))
                }
                QuestionType.DATE ->
                    items.add(QuestionAction.LoadDateType(bookingQuestion, position))
                else -> items.add(QuestionAction.LoadTextType(bookingQuestion, position))
            }
        }
        return items
    }

    /**
     * Position 0 is kept for the single per-order section, and the section header comes before its
     * questions.
     */
    private fun buildPerOrderItems(
        data: List<BookingQuestion>
    ): List<QuestionAction> {
        val perOrderQuestions = data.filter { it.frequency == QuestionFrequency.PER_ORDER }
        val items = mutableListOf<QuestionAction>()
        if (perOrderQuestions.isNotEmpty()) {
            items.add(QuestionAction.CreateGroupSection(position = 0))
            items.addAll(mapQuestionItems(perOrderQuestions, 0))
        }
        return items
    }

    /**
     * Runs only for PRE_BOOKING, where bookingInfo has already been checked for null.
     */
    private fun buildPerTicketItems(
        data: List<BookingQuestion>
    ): List<QuestionAction> {
        val perTicketQuestions = data.filter { it.frequency == QuestionFrequency.PER_TICKET }
        val items = mutableListOf<QuestionAction>()
        if (perTicketQuestions.isNotEmpty()) {
            val bookingInfo = model.bookingInfo!!
            // Total tickets across all session items. Example: items with ticketNumber 2 and 3
            // give 5, so five sections are built, numbered 1 to 5, each holding every per-ticket
            // question. A total of 0 gives an empty range and no sections.
            val numTickets = bookingInfo.shoppingCart.sessionItems
                .fold(0) { acc, item -> acc + item.ticketNumber }
            // one section per ticket, numbered from 1
            (1..numTickets).forEach { index ->
                items.add(
                    QuestionAction.CreateGroupSection(
                        position = index
                    )
                )
                items.addAll(mapQuestionItems(perTicketQuestions, position = index))
            }
        }

        return items
    }

    /**
     * The success callback receives an id or null. Errors go to postSubmitError instead, and the
     * callback is not called.
     */
    private suspend fun sendAnswers(
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>,
        success: (String?) -> Unit
    ) {
        when (model.shownAt) {
            QuestionShownAt.PRE_BOOKING -> {
                val bookingInfo = model.bookingInfo!!
                weltaNiaRepository.sendAnswers(
                    bookingInfo.shoppingCart.cartId,
                    ticketCount = bookingInfo.shoppingCart.sessionItems.fold(0) { acc, item -> acc + item.ticketNumber },
                    answersPerOrder,
                    answersPerTicket
                ).handle(
                    { postSubmitError(it?.getUserError()) },
                    { success(it.answersGroupId) }
                )
            }
            QuestionShownAt.POST_BOOKING -> {
                // Post-booking saves only per-order answers, and answersPerTicket is ignored here.
                weltaNiaRepository.saveAnswersPerOrder(
                    model.orderId!!,
                    answersPerOrder = answersPerOrder
                ).handle(
                    { postSubmitError(it?.getUserError()) },
                    { success(it as? String) }
                )
            }
        }
    }

    /**
     * true shows SentinelThree and false shows SentinelOne.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            _screenState.value = QuestionSentinel.SentinelThree
        } else {
            _screenState.value = QuestionSentinel.SentinelOne
        }
    }

    private fun postSubmitError(message: String?) {
        _submitResult.value = Resource(SubmitResult.ShowError(message))
    }

    private fun showNoQuestions() {
        _screenState.value = QuestionSentinel.SentinelFour
    }

    /**
     * Entry point from the UI. The empty check runs synchronously, before any coroutine is
     * started.
     */
    fun submit(
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ) {
        if (areAnswersEmpty(answersPerOrder, answersPerTicket)) return

        // Loading is turned on before the request and turned off after sendAnswers returns,
        // whether it succeeded or posted an error.
        viewModelScope.launch(Dispatchers.Main) {
            setLoading(true)
            sendAnswers(answersPerOrder, answersPerTicket) {
                // Wrapping the result in Resource gives each outcome its own new value for
                // observers of submitResult.
                _submitResult.value = Resource(SubmitResult.ActionSucceeded(it))
            }
            setLoading(false)
        }
    }
}
