/*
 * Builds the Compose payment-method selector: a screen that renders a view model's state and
 * forwards the view model's one-off events to navigation callbacks. PaymentSelectorScreen collects
 * uiState and hands it to PaymentSelectorContent, which picks a skeleton list, the method list, or
 * an error banner (a partial error also keeps its list). A tapped row goes to
 * viewModel.onItemClicked, and the view model's answer comes back on its events flow, where it
 * becomes either onPaymentMethodSelected or onAddNewPaymentMethod. Retry calls loadPaymentMethods
 * again. SelectorHeader is public and stands alone, drawing the title bar with back and close
 * controls.
 */
package app.checkout.methods

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import banner.ErrorBanner
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import image.ImageOptions
import image.RemoteImage
import imaging.ImageTransformation
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.palette.IgnitePalette
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.tokenization.PaymentMethod as SelectedPaymentMethod
import app.checkout.methods.PaymentSelectorDimens as PaymentSelectorDefaults
import app.checkout.methods.PaymentSelectorItem as PaymentSelectorItemUI
import resources.R
import ui.theme.IgniteTheme

/**
 * Must run during composition because stringResource reads the current resources; callers reach it
 * only from PaymentSelectorError.
 */
@Composable
private fun getErrorMessage(state: PaymentMethodsState.ResolvedState): String =
    when (state) {
        is PaymentMethodsState.ResolvedState.Partial -> stringResource(R.string.payment_selector_partial_error)
        // The when has no else branch, so the compiler requires Partial and Total to cover every
        // ResolvedState; adding another subtype stops this from compiling until a message is
        // chosen for it.
        PaymentMethodsState.ResolvedState.Total -> stringResource(R.string.payment_selector_total_error)
    }

// Transition used when the swapping icon changes.
private fun contentTransform(): AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}

/**
 * Draws one selectable row: a remote icon, the title with its trailing info on the same line, and
 * an optional subtitle below. A tap passes the whole item back through onClick.
 */
@Composable
private fun PaymentMethodItem(
    item: PaymentSelectorItemUI,
    onClick: (PaymentSelectorItemUI) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .clickable { onClick(item) }
            .padding(
                horizontal = dimensionResource(PaymentSelectorDefaults.horizontalPaddingRes),
                vertical = dimensionResource(R.dimen.item_padding)
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is cast with as?, so any icon value that is not a String reaches RemoteImage as
        // null; the same placeholder drawable is set for both loading and error.
        RemoteImage(
            Modifier
                .width(PaymentSelectorDefaults.iconWidth)
                .height(PaymentSelectorDefaults.iconHeight),
            item.icon as? String,
            ImageOptions(
                placeholder = R.drawable.ic_payment_method_placeholder,
                error = R.drawable.ic_payment_method_placeholder,
                transformation = ImageTransformation.Default()
            ),
            PaymentSelectorDefaults.iconHeight,
            PaymentSelectorDefaults.iconWidth,
            "Payment method icon",
            ContentScale.Fit
        )
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.list_padding)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left after TrailingInfo, which pushes the
                // trailing icons to the row's end.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = IgniteTheme.colors.textPrimary,
                    style = IgniteTheme.typography.body1
                )
                TrailingInfo(item.trailingInfo)
            }
            // A null subtitle draws nothing, so such rows are only one text line tall.
            item.subtitle?.let {
                Text(
                    text = it,
                    color = IgniteTheme.colors.textSecondary,
                    style = IgniteTheme.typography.caption
                )
            }
        }
    }
}

@Composable
private fun PaymentSelectorContent(
    state: PaymentMethodsState,
    onItemClicked: (PaymentSelectorItemUI) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // ResolvedState is matched after Success and covers both Partial and Total; any other state
    // falls to the empty else and draws nothing.
    when (state) {
        is PaymentMethodsState.Loading -> {
            PaymentSelectorLoading(modifier)
        }

        is PaymentMethodsState.Success -> {
            PaymentSelectorList(state.items, onItemClicked, modifier)
        }

        is PaymentMethodsState.ResolvedState -> {
            PaymentSelectorError(
                state = state,
                onItemClicked = onItemClicked,
                onRetry = onRetry,
                modifier = modifier
            )
        }

        else -> {}
    }
}

/**
 * Shows the error banner with a retry button. For Partial it also lists the methods that did load
 * underneath. For Total only the banner appears.
 */
@Composable
private fun PaymentSelectorError(
    state: PaymentMethodsState.ResolvedState,
    onItemClicked: (PaymentSelectorItemUI) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_padding))
    ) {
        ErrorBanner(
            modifier = Modifier.padding(horizontal = dimensionResource(PaymentSelectorDefaults.horizontalPaddingRes)),
            message = getErrorMessage(state),
            action = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    RetryButton(onClick = onRetry)
                }
            }
        )
        if (state is PaymentMethodsState.ResolvedState.Partial) {
            // The list gets no modifier, so the caller's modifier sizes only the surrounding
            // Column.
            PaymentSelectorList(items = state.items, onItemClicked = onItemClicked)
        }
    }
}

@Composable
private fun PaymentSelectorList(
    items: List<PaymentSelectorItemUI>,
    onItemClicked: (PaymentSelectorItemUI) -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom padding is appended after the caller's modifier, so it applies inside whatever
    // size the caller sets.
    LazyColumn(
        modifier = modifier.padding(bottom = dimensionResource(R.dimen.list_padding))
    ) {
        items(items) { item ->
            PaymentMethodItem(item, onItemClicked)
        }
    }
}

@Composable
private fun PaymentSelectorLoading(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.padding(horizontal = dimensionResource(R.dimen.list_padding))
    ) {
        // A fixed three skeleton rows is shown while loading, whatever the number of methods that
        // later arrives.
        items(3) {
            SkeletonItem()
        }
    }
}

/**
 * The view model comes from Koin with params passed as its parameters. Taps and retries go into
 * the view model, and selections leave only through the events flow.
 */
@Composable
internal fun PaymentSelectorScreen(
    params: PaymentSelectorParams,
    onAddNewPaymentMethod: (PaymentMethodType, PaymentGateway) -> Unit,
    onPaymentMethodSelected: (SelectedPaymentMethod) -> Unit,
    viewModel: PaymentMethodsViewModel = koinViewModel { parametersOf(params) }
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its active state
    // and resumes afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on params, so new params cancel this collector and start a fresh one.
    // flowWithLifecycle also cancels and restarts collection as the lifecycle drops below STARTED
    // and rises again.
    LaunchedEffect(params) {
        viewModel.events.flowWithLifecycle(lifecycle).collect { event ->
            when (event) {
                is PaymentSelectorEvent.PaymentMethodSelectedEvent -> onPaymentMethodSelected(event.paymentMethod)
                is PaymentSelectorEvent.AddNewPaymentMethodEvent -> onAddNewPaymentMethod(event.paymentMethodType, event.paymentGateway)
            }
        }
    }
    PaymentSelectorContent(
        state = uiState,
        onItemClicked = viewModel::onItemClicked,
        onRetry = { viewModel.loadPaymentMethods() }
    )
}

@Composable
private fun RetryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Fixed at 90 by 32 dp; the 64 dp corner radius is more than half the height, so the ends are
    // fully round.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.size(width = 90.dp, height = 32.dp),
        shape = RoundedCornerShape(64.dp),
        colors = ButtonColors(
            containerColor = Color.Transparent,
            contentColor = IgnitePalette.primary,
            disabledContainerColor = IgnitePalette.neutralLight,
            disabledContentColor = Color.Transparent
        ),
        border = BorderStroke(2.dp, IgnitePalette.border),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text("Retry")
    }
}

/**
 * Overlays everything in one Box: back icon at the start, title in the centre, close icon at the
 * end, and a divider on the bottom edge. The title's vertical padding sets the header height.
 */
@Composable
fun SelectorHeader(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onCloseClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Box(
        modifier = modifier.padding(horizontal = dimensionResource(PaymentSelectorDefaults.horizontalPaddingRes))
    ) {
        // The back icon is shown only while isLoading is true, and it fades in and out. The
        // clickable sits on the AnimatedVisibility wrapper, with an unbounded ripple.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = onBackClick
                ),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null
            )
        }
        Text(
            text = stringResource(R.string.payment_selector_title),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = dimensionResource(R.dimen.list_padding)),
            color = colorResource(R.color.header_title),
            style = IgniteTheme.typography.title
        )
        // The close icon has its own size and an unbounded ripple, and it stays visible whatever
        // isLoading is.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close button",
            modifier = Modifier
                .size(dimensionResource(R.dimen.close_icon_size))
                .align(Alignment.CenterEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = onCloseClick
                ),
            tint = IgniteTheme.colors.textPrimary
        )
        // Drawn last, so it lies over the bottom edge of the other children rather than below
        // them.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = IgniteTheme.colors.divider
        )
    }
}

/**
 * Placeholder row for loading: a rounded box the size of a real method icon, then two grey bars,
 * the second at 60 percent width. Both bars reuse the item_padding dimension as their height.
 */
@Composable
private fun SkeletonItem(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.item_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar skeleton
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(PaymentSelectorDefaults.cornerRadius))
                .size(PaymentSelectorDefaults.iconWidth, PaymentSelectorDefaults.iconHeight)
                .background(IgnitePalette.neutralLight)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(PaymentSelectorDefaults.cornerRadius))
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.item_padding))
                    .background(IgnitePalette.neutralLight)
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(PaymentSelectorDefaults.cornerRadius))
                    .fillMaxWidth(0.6f)
                    .height(dimensionResource(R.dimen.item_padding))
                    .background(IgnitePalette.neutralLight)
            )
        }
    }
}

/**
 * Decorative only: a null contentDescription keeps it out of accessibility announcements.
 */
@Composable
private fun TrailingIcon(@DrawableRes iconRes: Int) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .height(dimensionResource(R.dimen.list_padding))
            .width(dimensionResource(R.dimen.trailing_icon_width))
    )
}

@Composable
private fun SwappingIcons(icons: List<Int>) {
    // An empty list draws nothing and starts no effect.
    if (icons.isNotEmpty()) {
        // remember is keyed on the icon list, so a new icon list resets the starting value.
        var currentIcon by remember(icons) { mutableIntStateOf(icons.first()) }

        // Keyed on the icon list itself, so a new list restarts the loop. The loop never ends
        // by itself, because generateSequence { icons } never yields null; it stops only when the
        // effect is cancelled, which happens when this leaves composition or the key changes. Each
        // step waits first and then switches, so the first icon stays up for one full delay. With
        // a single icon the loop keeps assigning the same value, and nothing visibly changes.
        LaunchedEffect(icons) {
            // Cycles through the icons endlessly, showing each one after a delay.
            generateSequence { icons }.flatten().forEach { icon ->
                delay(PaymentSelectorDefaults.iconSwapDelay)
                // Worked case with icons [A, B]: A shows at start; after one delay A is set again
                // with no change; after two delays B appears; after three A returns. A's first
                // showing therefore lasts two delays, and each later one lasts one.
                currentIcon = icon
            }
        }

        // Crossfades whenever currentIcon changes; setting the same value again starts no
        // transition.
        AnimatedContent(
            targetState = currentIcon,
            transitionSpec = contentTransform(),
            label = ""
        ) {
            TrailingIcon(it)
        }
    }
}

/**
 * Renders the right-hand part of a row's title line. An icon list, a selected-method check, or
 * nothing.
 */
@Composable
private fun TrailingInfo(info: PaymentSelectorItemUI.TrailingInfo?) {
    when (info) {
        is PaymentSelectorItemUI.TrailingInfo.IconList -> {
            Row(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.trailing_info_spacing)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.trailing_info_spacing))
            ) {
                // Example with six icons: the first four are drawn fixed side by side, and the
                // last two share a fifth slot that alternates between them. With four or fewer
                // icons, drop(4) is empty and nothing swaps.
                info.icons.take(4).forEach { TrailingIcon(it) }
                SwappingIcons(info.icons.drop(4))
            }
        }
        // Marks the method that is currently selected with a check icon.
        PaymentSelectorItemUI.TrailingInfo.SelectedMethod -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.selected_icon_size))
            )
        }
        // A null info and any other TrailingInfo subtype both draw nothing, so the title keeps the
        // full width.
        null -> {}
        else -> {}
    }
}
