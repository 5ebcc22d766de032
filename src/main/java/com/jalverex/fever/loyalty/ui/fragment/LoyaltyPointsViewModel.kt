/*
 * Holds the selector list for loyalty point steps and the step the user picked, and turns a
 * confirmed pick into a one-off action. The list is built once at construction. selectStep only
 * changes the selection inside content. emitSelectedStep reads that selection and sends it on
 * actions.
 */
package com.jalverex.fever.loyalty.ui.fragment

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mapping.map
import app.tracking.events.AnalyticsEvent
import app.ui.adapter.SelectorView as SelectorItem
import loyalty.model.LoyaltyData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class LoyaltyPointsViewModel(
    private val pointsData: LoyaltyData.PointsBookingData,
    trackingService: AnalyticsTracker = GlobalContext.get().get()
) : ViewModel() {

    data class Content(
        val steps: List<SelectorItem>,
        val selectedStep: SelectorItem.StepPreview?
    )

    /**
     * Built from pointsData once, when the ViewModel is created. Nothing later rebuilds the steps,
     * so only selectedStep changes, and it starts as null.
     */
    private val contentState = MutableStateFlow(Content(buildSteps(), null))
    val content: StateFlow<Content> = contentState.asStateFlow()

    data class ActionApplyStep(val step: LoyaltyData.PointsBookingData.LoyaltyPointsStep)

    /**
     * Has no replay and no buffer. emit suspends until every current collector takes the value,
     * and a value emitted while nobody collects is lost.
     */
    private val actionChannel = MutableSharedFlow<ActionApplyStep>()
    val actions: SharedFlow<ActionApplyStep> = actionChannel.asSharedFlow()

    private fun buildSteps(): List<SelectorItem> {
        val headerItem: SelectorItem = SelectorItem.Header(pointsData.availablePoints)
        /**
         * Each booking step maps to one preview, Enabled when isApplicable and Disabled otherwise.
         * With three steps the list has four items, with the header at index 0.
         */
        val firstHalf = pointsData.steps.map { code ->
            SelectorItem.StepPreview(
                points = code.points,
                discount = code.discount,
                currency = code.currency,
                state = if (code.isApplicable) SelectorItem.StepPreview.StepState.Enabled else SelectorItem.StepPreview.StepState.Disabled
            )
        }

        return arrayListOf<SelectorItem>().apply {
            add(headerItem)
            addAll(firstHalf)
        }
    }

    init {
        // Runs after contentState is initialised and is sent once per ViewModel instance.
        trackingService.trackAction(AnalyticsEvent.LoyaltyPointsStepsView)
    }

    fun selectStep(selectedStep: SelectorItem.StepPreview) {
        contentState.update { it.copy(selectedStep = selectedStep) }
    }

    /**
     * Does nothing when no step is selected. Otherwise it converts the selection with map() and
     * emits it inside viewModelScope, so a pending emit is cancelled when the ViewModel is
     * cleared.
     */
    fun emitSelectedStep() = viewModelScope.launch {
        contentState.value.selectedStep?.let {
            actionChannel.emit(ActionApplyStep(it.map()))
        }
    }

}
