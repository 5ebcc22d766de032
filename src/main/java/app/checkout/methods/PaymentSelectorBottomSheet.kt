/*
 * Shows payment method selection in a modal bottom sheet that hosts its own navigation graph: a
 * selector screen to start on and a route for adding a new card. The show function owns the sheet
 * state, a coroutine scope and the nav controller. Swiping, the close button, a selection, and a
 * back press with nothing to step back to all go through one dismiss lambda. That lambda animates
 * the sheet away before telling the caller.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.checkout.methods

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import androidx.activity.compose.BackHandler
import androidx.compose.material3.rememberModalBottomSheetState as rememberSheetState
import bottomsheet.AppBottomSheet
import kotlinx.coroutines.launch

@Composable
internal fun show(
    params: PaymentSelectorParams,
    onDismiss: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod2) -> Unit,
) {
    // Passing true skips the half-expanded state, so the sheet opens and hides fully.
    val sheetState = rememberSheetState(true)
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    val previousBackStackEntry = navController.previousBackStackEntryAsState()
    // derivedStateOf makes readers recompose only when the previous entry switches between null
    // and non-null, not on every back stack change.
    val showBackButton by remember {
        derivedStateOf { previousBackStackEntry.value != null }
    }
    // Hides the sheet first, then reports the dismissal
    val dismiss = {
        coroutineScope.launch {
            // hide suspends until the hide animation ends, so onDismiss runs only after the sheet
            // has slid away.
            sheetState.hide()
            onDismiss()
        }
    }
    // Goes back inside the sheet, or closes it when there is nothing left to go back to
    val onBack: () -> Unit = {
        if (!navController.V()) {
            dismiss()
        }
    }
    // Intercepts the system back press so it takes the same path as the header's back button.
    BackHandler(onBack = onBack)
    // The selection callback reports the chosen method before launching dismiss, so the caller has
    // it before the sheet starts closing.
    AppBottomSheet(
        sheetState = sheetState,
        onDismiss = { dismiss() },
        topBar = {
            SelectorHeader(
                modifier = Modifier.fillMaxWidth(),
                isLoading = showBackButton,
                onCloseClick = { dismiss() },
                onBackClick = onBack,
            )
        },
        content = {
            PaymentSelectorNavHost(
                navController = navController,
                params = params,
                onPaymentMethodSelected = { paymentMethod ->
                    onPaymentMethodSelected(paymentMethod)
                    dismiss()
                },
            )
        },
    )
}

@Composable
private fun PaymentSelectorNavHost(
    navController: NavHostController,
    params: PaymentSelectorParams,
    onPaymentMethodSelected: (PaymentMethod2) -> Unit,
) {
    // Only the selector screen receives navController; the add-card route reports its result
    // straight to onPaymentMethodSelected.
    NavHost(
        navController = navController,
        startDestination = PaymentSelectorRoute.PaymentSelectorScreenRoute.route,
        enterTransition = enterTransition(),
        exitTransition = exitTransition(),
        popEnterTransition = popEnterTransition(),
        popExitTransition = popExitTransition(),
    ) {
        // Both routes end in the same onPaymentMethodSelected, so adding a card and picking an
        // existing method close the sheet the same way.
        composable(
            route = PaymentSelectorRoute.AddNewCardScreenRoute.route,
            content = PaymentSelectorRoute.AddNewCardScreenRoute.content(params) { onPaymentMethodSelected(it as PaymentMethod2) },
        )
        composable(
            route = PaymentSelectorRoute.PaymentSelectorScreenRoute.route,
            content = PaymentSelectorRoute.PaymentSelectorScreenRoute.content(
                params,
                navController,
                onPaymentMethodSelected,
            ),
        )
    }
}

/**
 * On back, the revealed screen enters moving right. All four transitions share one spring,
 * stiffness 400f, settling within IntOffset.VisibilityThreshold.
 */
private fun popEnterTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition {
    return {
        slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
        )
    }
}

/**
 * On back, the leaving screen exits moving right.
 */
private fun popExitTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition {
    return {
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
        )
    }
}

/**
 * Forward moves slide the new screen in toward the start edge; Start follows layout direction,
 * unlike the fixed Right used for back moves.
 */
private fun enterTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition {
    return {
        slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
        )
    }
}

/**
 * The outgoing screen leaves toward the start edge, ahead of the incoming one.
 */
private fun exitTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition {
    return {
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
        )
    }
}
