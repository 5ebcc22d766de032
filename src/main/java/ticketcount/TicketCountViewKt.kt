/*
 * Draws a rounded counter with a decrease button, the current count as text and an increase
 * button, all read from a TicketCountViewState. Each button is enabled only while its state flow
 * reports Available, and that same flag picks the icon's background and tint from
 * TicketCountConfig. A click first calls decrement or increment on the state, then reads the count
 * and change kind back from countFlow and passes them to onValueChanged. The middle text comes
 * from getTextByType, which shows a plain number, a fixed string or a plural string, as
 * TicketCountTextSpec selects.
 */
package ticketcount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme as AppTheme
import icons.Drawables
import app.ticket.ChangeKind
import app.ticket.DecrementState
import app.ticket.IncrementState
import app.ticket.TicketCountViewState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun TicketCountView(
    modifier: Modifier = Modifier,
    theme: AppTheme = AppTheme,
    state: TicketCountViewState,
    config: TicketCountConfig = TicketCountConfig(),
    textSpec: TicketCountTextSpec = TicketCountTextSpec.Number,
    onValueChanged: (value: Int, type: ChangeKind) -> Unit = { _, _ -> },
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Keeps the icon buttons at their configured size instead of the minimum touch target
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .background(
                        color = config.backgroundColor,
                        shape = RoundedCornerShape(32.dp)
                    )
                    .padding(config.backgroundPadding)
            ) {
                // Both flags are read once per composition from the current flow values and then
                // drive the button's enabled parameter, the icon background and the tint, so these
                // three agree within one composition.
                val isDecrementEnabled = state.decrementFlow.value == DecrementState.Available
                val isIncrementEnabled = state.incrementIconFlow.value == IncrementState.Available

                IconButton(
                    onClick = remember(state, onValueChanged) {
                        {
                            // decrement must run before countFlow is read, so onValueChanged
                            // receives the count and kind the state holds after the change, not
                            // the count shown before the click.
                            state.decrement()
                            onValueChanged(
                                state.countFlow.value.ticketCount,
                                state.countFlow.value.type,
                            )
                        }
                    },
                    modifier = Modifier
                        .testTag(TicketCountTestTag.DecrementIconButton.getLabel()),
                    enabled = isDecrementEnabled
                ) {
                    // The icon carries the size and the rounded background, so the visible button
                    // measures config.buttonSize; the provider above stops the IconButton from
                    // growing to the minimum touch size.
                    Icon(
                        imageVector = ImageVector.vectorResource(Drawables.decrease),
                        contentDescription = "decrease",
                        modifier = Modifier
                            .size(config.buttonSize)
                            .background(
                                color = if (isDecrementEnabled) {
                                    config.backgroundButtonsEnabledColor
                                } else {
                                    config.backgroundButtonsDisabledColor
                                },
                                shape = RoundedCornerShape(32.dp)
                            )
                            .testTag(TicketCountTestTag.DecrementIcon.getLabel()),
                        tint = if (isDecrementEnabled) {
                            config.iconButtonsEnabledColor
                        } else {
                            config.iconButtonsDisabledColor
                        }
                    )
                }

                // The count comes straight from countFlow. The minimum width is 32 dp for a bare
                // number and 84 dp for either string spec, so the text slot never shrinks below
                // that, whatever the text.
                Text(
                    text = getTextByType(state.countFlow.value.ticketCount, textSpec),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .sizeIn(
                            minWidth = if (textSpec == TicketCountTextSpec.Number) 32.dp else 84.dp
                        )
                        .testTag(TicketCountTestTag.TextValue.getLabel()),
                    color = config.textColor,
                    textAlign = TextAlign.Center,
                    style = theme.typography.body
                        .copy(
                            fontSize = config.fontSize
                        )
                )

                // This button mirrors the decrease button: increment runs first, then the updated
                // count and kind from countFlow are passed on. The Available check on
                // incrementIconFlow drives enabled, background and tint.
                IconButton(
                    onClick = remember(state, onValueChanged) {
                        {
                            state.increment()
                            onValueChanged(
                                state.countFlow.value.ticketCount,
                                state.countFlow.value.type,
                            )
                        }
                    },
                    modifier = Modifier
                        .testTag(TicketCountTestTag.IncrementIconButton.getLabel()),
                    enabled = isIncrementEnabled
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(Drawables.increase),
                        contentDescription = "increase",
                        modifier = Modifier
                            .size(config.buttonSize)
                            .background(
                                color = if (isIncrementEnabled) {
                                    config.backgroundButtonsEnabledColor
                                } else {
                                    config.backgroundButtonsDisabledColor
                                },
                                shape = RoundedCornerShape(32.dp)
                            )
                            .testTag(TicketCountTestTag.IncrementIcon.getLabel()),
                        tint = if (isIncrementEnabled) {
                            config.iconButtonsEnabledColor
                        } else {
                            config.iconButtonsDisabledColor
                        }
                    )
                }
            }
        }
    }
}

/**
 * Composable because the string resources must be read during composition. Simple ignores the
 * count and shows its string. Plural passes quantityFree both as the plural selector and as the
 * format argument, so 1 picks the locale's form for one, filled with 1, and 5 picks the form for
 * 5. Number is matched by equality, while Simple and Plural are matched by type to read their
 * stringRes.
 */
@Composable
private fun getTextByType(quantityFree: Int, textSpec: TicketCountTextSpec): String =
    when (textSpec) {
        is TicketCountTextSpec.Simple -> stringResource(textSpec.stringRes)
        is TicketCountTextSpec.Plural -> pluralStringResource(textSpec.stringRes, quantityFree, quantityFree)
        // Int.toString gives bare digits without grouping, so 1200 is shown as "1200".
        TicketCountTextSpec.Number -> quantityFree.toString()
    }
