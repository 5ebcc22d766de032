/*
 * Returns a composable lambda that watches the fragment's purchase-flow view state and shows a
 * closable error alert whenever that state is a ShowMessageState. The alert expands in and shrinks
 * out as its message appears and goes away.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import alert.ErrorAlertView as showError
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.plan.booking.HideState
import app.plan.booking.ShowMessageState

/**
 * Error alert that slides in while the view state carries a message.
 */
internal fun ErrorAlertSection(fragment: PlanDetailCommonHolderFragment): @Composable () -> Unit = {
    fragment.run {
        // HideState is the initial value, so the alert starts hidden before the LiveData
        // emits.
        val viewState = purchaseFlowViewModel.viewStateLiveData.observeAsState(HideState)
        val state = viewState.value
        // Any other state gives an empty string, so a ShowMessageState with an empty message also
        // keeps the alert hidden.
        val errorText = (state as? ShowMessageState)?.message ?: ""
        val visible = errorText.isNotEmpty()

        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            showError(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                true,
                onClose = {
                    purchaseFlowViewModel.clearErrorState()
                },
                description = errorText
            )
        }
    }
}
