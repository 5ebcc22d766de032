/*
 * Renders a wallet detail screen from one view-model state stream and shows a modal bottom sheet
 * whenever that state holds a pending action. DorraLioDetailScreenView builds the view model from
 * its arguments and collects uiState. It passes parts of each snapshot down to stateless
 * composables for the top bar, the coloured body card, the sections list and the top-up button.
 * Input flows back as view-model callbacks such as onRefresh, onRetry, onFooterClicked and
 * onHelpClicked. Dismissing the sheet is ordered: the sheet hides first and only then is the view
 * model told to clear, while a shared expanded flag marks the hide in progress. Events from the
 * shared event bus are forwarded to the navigator for as long as the screen stays composed.
 */
package dorralio.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.navigation2.NavigationEventBus
import app.refund.DorraLioBody
import app.refund.DorraLioBodyType
import app.refund.DorraLioDetailViewModel
import app.refund.DorraLioUiState
import app.refund.WalletAction
import app.ui.image.ImageBlock
import bottomsheet.AppBottomSheet
import app.ui.sheet.DismissSource
import ui.theme.IgniteTheme as AppTheme
import app.dorralio.DorraLioPreview
import com.jalverex.fever.R
import kotlinx.coroutines.launch
import navigation.AppNavigator
import navigation.WalletNavigation
import org.koin.core.context.GlobalContext
import shared_ui.compose.toolbar.TopAppBarWithNavigation

/**
 * The view model is built through a factory so its constructor can take this call's arguments;
 * eventBus defaults to a Koin lookup, which needs Koin started before the first composition.
 */
@OptIn(ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DorraLioDetailScreenView(
    eventSource: String,
    dorraLioPreview: DorraLioPreview,
    eventBus: NavigationEventBus = GlobalContext.get().get(),
    navigation: AppNavigator,
) {
    // The initializer runs only when no view model exists yet for this owner, so later changes to
    // eventSource, dorraLioPreview or navigation do not rebuild it.
    val viewModel: DorraLioDetailViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                DorraLioDetailViewModel(
                    eventSource = eventSource,
                    walletPreview = dorraLioPreview,
                    navigation = navigation
                )
            }
        }
    )
    val state = viewModel.uiState.collectAsState()
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open
    // stop.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Shared by dismiss() and RefundView: set to true as a hide begins and back to false once the
    // sheet is gone.
    val expandedState = remember { mutableStateOf(false) }

    val detailState = getDetailState(state)

    // A non-null action is what puts the sheet into composition, and the sheet stays while the
    // action stays, so removing it is left to the view model through clearError().
    val walletAction = detailState.actionToHandle
    if (walletAction != null) {
        // Hide first, then clear: clearing the action first would drop the sheet from composition
        // at once and skip the hide animation.
        fun dismiss() {
            val hide =
                {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide job is cancelled, for example
                        // by a new drag, so the visibility check stops state being cleared while
                        // the sheet still shows.
                        if (!sheetState.isVisible) {
                            viewModel.clearError()
                            setExpandedState(expandedState, false)
                        }
                    }
                }
            setExpandedState(expandedState, true)
            hide()
        }

        // onDismiss handles dismissals the sheet reports itself; a blocker action is not closed in
        // place and sends the user home instead.
        AppBottomSheet(
            topBar = {},
            sheetState = sheetState,
            onDismiss = { _: DismissSource ->
                if (walletAction.isBlocker) navigation.openHome() else dismiss()
            },
            content = {
                when (walletAction) {
                    is WalletAction.OpenTransactions -> TransactionHistoryView(
                        walletAction.transactionsInitInfo.walletId,
                        walletAction.transactionsInitInfo.topUpPlanId,
                        getDetailState(state).body.primaryColor,
                        getDetailState(state).body.textColor,
                        navigation as WalletNavigation,
                        { dismiss() })

                    is WalletAction.OpenRefund -> RefundView(
                        walletAction.refundInitInfo.walletId,
                        { dismiss() },
                        isExpandedState(expandedState)
                    )

                    is WalletAction.WebviewAction -> DorraLioActionView(
                        walletAction.title,
                        walletAction.url,
                        dismiss = { dismiss() })

                    else -> Unit
                }
            })
    }

    // The FAQ action is shown only when faqUrl is non-null and not blank.
    Scaffold(
        topBar = {
            val faqUrl = getDetailState(state).faqUrl
            val showFAQOption = !faqUrl.isNullOrBlank()

            DorraLioDetailTopBar(showFaq = showFAQOption, onBackClick = viewModel::onCloseClicked,
                onFAQClicked = viewModel::onHelpClicked)
        }
    ) { padding ->
        val pullRefreshState = rememberPullRefreshState(
            refreshing = getDetailState(state).isSwipe,
            onRefresh = viewModel::onRefresh
        )
        // The pull-refresh modifier sits on the outer box, so a pull anywhere on the screen calls
        // onRefresh; isSwipe drives both the refresh state and the indicator, so the spinner stays
        // until the view model sets it false.
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .pullRefresh(pullRefreshState)
                .verticalScroll(rememberScrollState())
        ) {
            // Scaffold padding is applied here so content clears the top bar, and matchParentSize
            // makes the column match the box.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .matchParentSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // In this box the scrolling content and the top-up button overlap; the button is
                // pinned to the bottom edge and drawn last, so it sits above any content beneath
                // it.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        DorraLioDetailBody(getDetailState(state).body)

                        Spacer(modifier = Modifier.height(16.dp))

                        val detail = getDetailState(state)

                        // Loading, error and retry display are left to DorraLioSections; onRetry
                        // is passed by reference, so the view model decides what to reload.
                        DorraLioSections(
                            isLoading = detail.isLoading,
                            isError = detail.isError,
                            sections = detail.sectionsInfo,
                            onRetry = viewModel::onRetry
                        )
                    }

                    val detail = getDetailState(state)

                    // The button takes its colours from sectionsInfo, primary for the background
                    // and secondary for the text, not from the body card's colours.
                    TopUpButton(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        enabled = detail.isTopUpButtonEnabled,
                        backgroundColor = detail.sectionsInfo.primaryColor,
                        textColor = detail.sectionsInfo.secondaryColor,
                        onClick = viewModel::onFooterClicked
                    )
                }
            }

            // Declared after the content so it draws on top, centred at the top of the box.
            PullRefreshIndicator(
                getDetailState(state).isSwipe,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves; collect suspends the whole time and forwards each event to navigate in
    // arrival order.
    LaunchedEffect(Unit) {
        eventBus.events.collect { event -> navigation.navigate(event) }
    }
}

/**
 * The FAQ text button goes into the actions slot only when showFaq is true, otherwise the slot is
 * empty; onBackClick is nullable and defaults to a no-op.
 */
@Composable
fun DorraLioDetailTopBar(showFaq: Boolean, onBackClick: (() -> Unit)? = {}, onFAQClicked: () -> Unit) {
    TopAppBarWithNavigation(
        navigationAction = onBackClick,
        actions = if (showFaq) {
            {
                IconButton(onClick = onFAQClicked) {
                    Text(text = stringResource(id = R.string.virtual_wallet__detail__faq))
                }
            }
        } else {
            {}
        }
    )
}

/**
 * Colours arrive as ARGB Ints and are wrapped in Color; the card gets a 16dp rounded background,
 * with the header and the type-specific body stacked and centred on it.
 */
@Composable
fun DorraLioDetailBody(body: DorraLioBody, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(Color(body.primaryColor), RoundedCornerShape(16.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DorraLioDetailHeader(body)
        DorraLioBodyFromType(body)
    }
}

@Composable
fun DorraLioDetailHeader(
    body: DorraLioBody,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 12.dp,
    verticalPadding: Dp = 16.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    // horizontalPadding is applied left and right and verticalPadding top and bottom, so with the
    // defaults this is 12dp left and right and 16dp top and bottom.
    Row(
        modifier = modifier
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .background(Color(body.primaryColor)),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 40dp icon tile has an 8dp rounded border in the text colour at 0.5 alpha, and Crop
        // makes the header image fill the tile.
        Box(
            modifier = modifier
                .size(40.dp)
                .border(1.dp, Color(body.textColor).copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                .background(Color(body.primaryColor), RoundedCornerShape(8.dp))
        ) {
            ImageBlock(body.headerImage, ContentScale.Crop)
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = modifier.weight(4f) // Take up remaining available width
        ) {
            Text(
                text = body.headerTitle,
                color = Color(body.textColor),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

@Composable
fun DorraLioBodyFromType(body: DorraLioBody) {
    // Only bracelet and QR types draw anything under the header; any other type leaves the card
    // with just the header.
    when (val type = body.type) {
        is DorraLioBodyType.BraceletBody -> {
            DorraLioBraceletBody(type, body.textColor)
        }

        is DorraLioBodyType.QRBody -> {
            DorraLioQRBody(type, body.textColor)
        }

        else -> Unit
    }
}

@Composable
fun DorraLioBraceletBody(braceletBody: DorraLioBodyType.BraceletBody, color: Int) {
    // A 1dp divider in the text colour at 0.5 alpha separates the header from the bracelet
    // content, as in the QR body.
    Divider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = Color(color).copy(alpha = 0.5f)
    )

    Spacer(modifier = Modifier.height(24.dp))

    BraceletView(braceletBody.braceletInfo.braceletCode, braceletBody.braceletInfo.subtitle, color)

    Spacer(modifier = Modifier.height(16.dp))

    // The action text is cut to one line with an ellipsis, so a long label cannot make the card
    // taller.
    Text(
        text = braceletBody.braceletInfo.actionText,
        color = Color(color),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.button
    )

    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun DorraLioQRBody(qrBody: DorraLioBodyType.QRBody, color: Int) {
    Divider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = Color(color).copy(alpha = 0.5f)
    )

    // The column is clickable only when onTypeAction is set, and the search icon and expand label
    // below appear under the same condition, so the hint never shows without a handler.
    Column(
        modifier = (if (qrBody.onTypeAction != null) Modifier.clickable(onClick = qrBody.onTypeAction) else Modifier)
            .then(Modifier.wrapContentHeight()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // When code is null, ImageBlock is still called, with an empty url.
        val url = qrBody.code?.imageUrl ?: ""

        ImageBlock(url = url)

        Spacer(modifier = Modifier.height(16.dp))

        if (qrBody.onTypeAction != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "See in detail",
                    modifier = Modifier.size(20.dp),
                    tint = Color(color)
                )
                Text(
                    text = stringResource(id = R.string.virtual_wallet__detail__expand_qr_button),
                    color = Color(color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.button
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun BraceletView(braceletCode: String, braceletSubtitle: String, color: Int) {
    Box(contentAlignment = Alignment.Center) {
        // At zIndex 1, a 66dp band in the colour at 0.25 alpha lies behind the bracelet, centred
        // vertically in the 144dp stack by the outer Center alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .background(Color(color).copy(alpha = 0.25f))
                .zIndex(1f)
        )

        // zIndex 2 keeps the artwork and text above the band; the image fills 144dp minus 6dp top
        // and bottom, so 132dp, stretched by FillBounds.
        Box(
            modifier = Modifier
                .height(144.dp)
                .zIndex(2f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_bracelet),
                contentDescription = "wristband image",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 6.dp),
                contentScale = ContentScale.FillBounds
            )

            // 40dp padding on every side keeps the code and subtitle inside the bracelet artwork;
            // the code may take two lines and the subtitle one, both ellipsized.
            Column(
                modifier = Modifier
                    .padding(40.dp)
                    .align(Alignment.Center)
            ) {
                // The code is always drawn in black because it sits on the bracelet image, not on
                // the coloured card.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = braceletCode,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.headline
                )
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = braceletSubtitle,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

@Composable
fun TopUpButton(
    modifier: Modifier,
    enabled: Boolean,
    backgroundColor: Int,
    textColor: Int,
    onClick: () -> Unit
) {
    // A 64dp radius on a 48dp-high button is clamped to half the height, 24dp, so both ends are
    // fully round.
    val shape = RoundedCornerShape(size = 64.dp)

    // fillMaxWidth and the 48dp height come after the caller's modifier, so the caller's padding
    // applies first; with 16dp padding the button is the parent width minus 32dp.
    Button(
        onClick = onClick, modifier = modifier
            .fillMaxWidth()
            .height(48.dp), enabled = enabled, colors = ButtonDefaults.buttonColors(backgroundColor = Color(backgroundColor)), shape = shape
    ) {
        // The explicit text colour overrides the button's content colour, so it stays textColor
        // even when the button is disabled.
        Text(
            text = stringResource(id = R.string.virtual_wallet__detail__top_up_button),
            color = Color(textColor),
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        )

    }
}

/**
 * Reading state.value inside a composable subscribes the calling scope, so each call site
 * recomposes when uiState emits.
 */
private fun getDetailState(state: State<DorraLioUiState>) = state.value
private fun isExpandedState(state: MutableState<Boolean>) = state.value
/**
 * Writing here recomposes readers of the flag, such as the isExpandedState argument passed to
 * RefundView.
 */
private fun setExpandedState(state: MutableState<Boolean>, newValue: Boolean) { state.value = newValue }
