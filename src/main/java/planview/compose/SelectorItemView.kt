/*
 * Supplies the layout values and item rendering for each kind of selector item. Each subclass
 * fixes width, height, position and isSelected, and its RenderItem builds a state object from the
 * Item and hands it to a shared item view or to a session-specific row. The default, date and time
 * kinds always draw through ItemSelectorView. The session kind picks one of four renderings from
 * its selector settings and two feature checkers. Each kind defines equals, hashCode and toString
 * from its constructor values, and each RenderItem passes on only some of the caller's states and
 * callbacks and leaves the rest unused.
 */
package planview.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources3.ResourceProvider
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings.ViewConfiguration
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import featureflags.DetailedMultiSessionSelectorFeatureChecker
import featureflags.SessionStrikethroughPriceFeatureChecker
import featureflags.TimeSelectorChevronsFeatureChecker
import java.util.Locale
import planview.multisession.DetailedMultiSessionVerticalItem
import planview.multisession.MultiSessionVerticalItem
import singlesession.SingleSessionVerticalItem
import app.selector.view.DateItemSelectorViewState as DateItemState
import itemstate.DefaultItemState
import itemstate.SessionTypeItemState
import app.selector.view.TimeItemSelectorViewState as TimeItemState
import planview.compose.SelectorItemComposeViewProperties.ItemPosition
import sessionstate.SessionItemState

/**
 * Sealed root for the item kinds. The type argument ties each kind to the Item value it can draw:
 * DefaultItemView and DateItemView take Item<DefaultValue>, TimeItemView takes Item<TimeValue> and
 * SessionTypeItemView takes Item<Session>.
 */
sealed class SelectorItemView<T> : SelectorItemComposeViewProperties<T> {

    /**
     * A single stateless instance. Its layout values are constants, and it ignores the rule
     * checker, the ticket number and the ticket and info callbacks.
     */
    object DefaultItemView : SelectorItemView<DefaultValue>() {

        override val width = 176.dp

        override val height = 8.dp

        override val position = ItemPosition.HORIZONTAL

        override val isSelected = false

        @Composable
        override fun RenderItem(
            item: Item<DefaultValue>,
            isSelected: Boolean,
            ruleChecker: State<RuleChecker?>?,
            ticketNumber: State<Int>?,
            modifier: Modifier,
            onItemSelected: () -> Unit,
            onTicketNumberUpdated: (Int) -> Unit,
            onMoreInfoPressed: () -> Unit,
            onLessInfoPressed: () -> Unit,
        ) {
            // A new state object is built on every composition from the current item and selection
            // flag; nothing is remembered here.
            val itemState = DefaultItemState(
                item = item,
                isSelected = isSelected,
            )

            // The drawn box is 176.dp by 56.dp. The width comes from the width property, while the
            // 56.dp height is fixed here and is not the 8.dp height property.
            ItemSelectorView(
                state = itemState,
                modifier = modifier
                    .size(width, 56.dp),
                onClick = onItemSelected,
            )
        }

        /**
         * Any DefaultItemView equals any other, which agrees with the single object and its
         * constant hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultItemView) return false

            return true
        }

        override fun hashCode(): Int {
            return -2021343767
        }

        override fun toString(): String {
            return "Default"
        }
    }

    /**
     * Date kind: draws a DefaultValue item through DateItemState, which also receives the resource
     * provider. That provider is the only value its equality depends on.
     */
    class DateItemView(
        private val resourceProvider: ResourceProvider,
    ) : SelectorItemView<DefaultValue>() {

        override val width = 104.dp

        override val height = 8.dp

        override val position = ItemPosition.HORIZONTAL

        override val isSelected = false

        @Composable
        override fun RenderItem(
            item: Item<DefaultValue>,
            isSelected: Boolean,
            ruleChecker: State<RuleChecker?>?,
            ticketNumber: State<Int>?,
            modifier: Modifier,
            onItemSelected: () -> Unit,
            onTicketNumberUpdated: (Int) -> Unit,
            onMoreInfoPressed: () -> Unit,
            onLessInfoPressed: () -> Unit,
        ) {
            val itemState = DateItemState(
                resourceProvider = resourceProvider,
                item = item,
                isSelected = isSelected,
            )

            // The date and time items share the 104.dp width and differ only in the fixed value
            // passed to heightIn (76.dp against 36.dp).
            ItemSelectorView(
                state = itemState,
                modifier = modifier
                    .heightIn(min = 76.dp)
                    .width(width),
                onClick = onItemSelected,
            )
        }

        /**
         * Among these kinds, only the date one overrides LoaderView. The placeholder takes the
         * caller's height and the same 104.dp width as the drawn item, so loading and loaded items
         * share a width.
         */
        @Composable
        override fun LoaderView(height: Dp) {
            ItemSelectorLoaderView(Modifier.height(height).width(width), 2)
        }

        /**
         * Two date views are equal when their resource providers are equal, and hashCode uses that
         * same single field, so equal views hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateItemView) return false

            if (resourceProvider != other.resourceProvider) return false

            return true
        }

        override fun hashCode(): Int {
            return resourceProvider.hashCode()
        }

        override fun toString(): String {
            return "Date(resourceProvider=$resourceProvider)"
        }
    }

    /**
     * Time kind: draws TimeValue items through TimeItemState with a minimum height of 36.dp. Its
     * isSelected property comes from a feature checker rather than from a constant.
     */
    class TimeItemView(
        private val resourceProvider: ResourceProvider,
        private val timeSelectorChevronsFeatureChecker: TimeSelectorChevronsFeatureChecker,
    ) : SelectorItemView<TimeValue>() {

        override val width = 104.dp

        override val height = 8.dp

        override val position = ItemPosition.HORIZONTAL

        /**
         * This is a getter, not a stored value. The checker is queried on every read, so two reads
         * can differ if the checker's answer changes between them.
         */
        override val isSelected: Boolean
            get() = timeSelectorChevronsFeatureChecker.isEnabled()

        @Composable
        override fun RenderItem(
            item: Item<TimeValue>,
            isSelected: Boolean,
            ruleChecker: State<RuleChecker?>?,
            ticketNumber: State<Int>?,
            modifier: Modifier,
            onItemSelected: () -> Unit,
            onTicketNumberUpdated: (Int) -> Unit,
            onMoreInfoPressed: () -> Unit,
            onLessInfoPressed: () -> Unit,
        ) {
            // The isSelected argument used here is the caller's per-item flag, not the isSelected
            // property above.
            val itemState = TimeItemState(
                resourceProvider = resourceProvider,
                item = item,
                isSelected = isSelected,
            )

            ItemSelectorView(
                state = itemState,
                modifier = modifier
                    .heightIn(min = 36.dp)
                    .width(width),
                onClick = onItemSelected,
            )
        }

        /**
         * Equality needs both the resource provider and the chevrons checker to match, each
         * compared with its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeItemView) return false

            if (resourceProvider != other.resourceProvider) return false
            if (timeSelectorChevronsFeatureChecker != other.timeSelectorChevronsFeatureChecker) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resourceProvider.hashCode()
            // This is the usual 31-multiplier combine. With a provider hash of 2 and a checker
            // hash of 5, the result is 31 * 2 + 5 = 67; larger values wrap on Int overflow without
            // error.
            result = 31 * result + timeSelectorChevronsFeatureChecker.hashCode()
            return result
        }

        override fun toString(): String {
            return "Time(resourceProvider=$resourceProvider, timeSelectorChevronsFeatureChecker=$timeSelectorChevronsFeatureChecker)"
        }
    }

    /**
     * Session kind: its size, its position and the composable that draws the item all follow from
     * selectorSettings, through its type and viewConfiguration.
     */
    class SessionTypeItemView(
        private val selectorSettings: SelectorSettings,
        private val locale: Locale,
        private val detailedMultiSessionSelectorFeatureChecker: DetailedMultiSessionSelectorFeatureChecker,
        private val sessionStrikethroughPriceFeatureChecker: SessionStrikethroughPriceFeatureChecker,
    ) : SelectorItemView<Session>() {

        override val width = 216.dp

        /**
         * Type is checked before configuration, so a MULTI selector gets 16.dp whatever its
         * configuration. Any other type gets 8.dp when HORIZONTAL and 0.dp otherwise; for example,
         * SINGLE with VERTICAL yields 0.dp.
         */
        override val height: Dp
            get() = when {
                selectorSettings.type == SelectorSettings.Type.MULTI -> 16.dp
                selectorSettings.viewConfiguration == ViewConfiguration.HORIZONTAL -> 8.dp
                else -> 0.dp
            }

        /**
         * Only the configuration matters here, so a MULTI selector configured HORIZONTAL still
         * reports a HORIZONTAL position, even though RenderItem draws it with a multi-session
         * vertical row.
         */
        override val position: ItemPosition
            get() = when (selectorSettings.viewConfiguration) {
                ViewConfiguration.HORIZONTAL -> ItemPosition.HORIZONTAL
                else -> ItemPosition.VERTICAL
            }

        override val isSelected = false

        @Composable
        override fun RenderItem(
            item: Item<Session>,
            isSelected: Boolean,
            ruleChecker: State<RuleChecker?>?,
            ticketNumber: State<Int>?,
            modifier: Modifier,
            onItemSelected: () -> Unit,
            onTicketNumberUpdated: (Int) -> Unit,
            onMoreInfoPressed: () -> Unit,
            onLessInfoPressed: () -> Unit,
        ) {
            // Dispatch order: a MULTI selector always gets a multi-session row, and only SINGLE
            // with VERTICAL gets the single vertical row. Every other combination, such as SINGLE
            // with HORIZONTAL, falls through to the horizontal card.
            if (selectorSettings.type == SelectorSettings.Type.MULTI) {
                // The detailed row is used when the feature checker matches these settings. It
                // receives the caller's modifier with its test tag added, plus the rule state, the
                // ticket state and the ticket and info callbacks.
                if (detailedMultiSessionSelectorFeatureChecker.matches(selectorSettings)) {
                    DetailedMultiSessionVerticalItem(
                        modifier = modifier
                            .testTag(ViewType.DetailedMultiSessionVertical.label),
                        item = item,
                        isSelected = isSelected,
                        showDetails = sessionStrikethroughPriceFeatureChecker.isEnabled(),
                        ruleChecker = ruleChecker,
                        ticketNumber = ticketNumber,
                        onTicketNumberUpdated = onTicketNumberUpdated,
                        onMoreInfoPressed = onMoreInfoPressed,
                        onLessInfoPressed = onLessInfoPressed,
                    )
                } else {
                    // remember is keyed on the State object, so one derived state survives
                    // recompositions and a new one is built only when a different State is passed.
                    // The derived state re-reads checker.value whenever it changes. When
                    // ruleChecker itself is null, the row gets a null rule.
                    MultiSessionVerticalItem(
                        item = item,
                        useMinAsInitialValue = isSelected,
                        // The row takes a checker that is never null; an absent one reads as RuleChecker(): validated, no message.
                        rule = ruleChecker?.let { checker -> remember(checker) { derivedStateOf { checker.value ?: RuleChecker() } } },
                        ticketNumberState = ticketNumber,
                        modifier = modifier
                            .testTag(ViewType.MultiSessionVertical.label),
                        onTicketNumberUpdated = onTicketNumberUpdated,
                    )
                }
            } else if (selectorSettings.type == SelectorSettings.Type.SINGLE && selectorSettings.viewConfiguration == ViewConfiguration.VERTICAL) {
                // The strikethrough-price checker is queried on each composition. The ticket
                // number state and the ticket callback are not used on this path.
                RenderSingleView(
                    item = item,
                    isSelected = isSelected,
                    hasDiscount = sessionStrikethroughPriceFeatureChecker.isEnabled(),
                    ruleChecker = ruleChecker,
                    onItemSelected = onItemSelected,
                    onMoreInfoPressed = onMoreInfoPressed,
                    onLessInfoPressed = onLessInfoPressed,
                )
            } else {
                // On the horizontal card path, the ticket state and the ticket and info callbacks
                // are not passed on.
                RenderHorizontalView(
                    item = item,
                    isSelected = isSelected,
                    ruleChecker = ruleChecker,
                    onItemSelected = onItemSelected,
                )
            }
        }

        /**
         * Draws the single vertical row from a SessionItemState built from the item, its session
         * value and this view's locale.
         */
        @Composable
        private fun RenderSingleView(
            item: Item<Session>,
            isSelected: Boolean,
            hasDiscount: Boolean,
            ruleChecker: State<RuleChecker?>?,
            onItemSelected: () -> Unit,
            onMoreInfoPressed: () -> Unit,
            onLessInfoPressed: () -> Unit,
        ) {
            // The let block ends with a composable call that returns Unit, which is never null, so
            // the elvis branch runs only when item.value is null.
            item.value?.let {
                val state = SessionItemState(item, it, locale)
                SingleSessionVerticalItem(
                    modifier = Modifier
                        .testTag(ViewType.SingleSessionVertical.label),
                    onItemSelected = onItemSelected,
                    item = item,
                    canItemBeSelected = isSelected,
                    ruleChecker = ruleChecker,
                    onMoreInfoPressed = onMoreInfoPressed,
                    onLessInfoPressed = onLessInfoPressed,
                    state = state,
                    canItemBeDeselected = hasDiscount,
                )
            }
                // Empty placeholder when the item carries no session
                ?: Box(Modifier)
        }

        /**
         * Builds the card with a fixed 120.dp height, the 216.dp width property and the
         * ItemSelector test tag, and forwards the rule checker unchanged.
         */
        @Composable
        private fun RenderHorizontalView(
            item: Item<Session>,
            isSelected: Boolean,
            ruleChecker: State<RuleChecker?>?,
            onItemSelected: () -> Unit,
        ) {
            val itemState = SessionTypeItemState(
                item = item,
                isSelected = isSelected,
            )

            ItemSelectorView(
                state = itemState,
                modifier = Modifier
                    .height(120.dp)
                    .width(width)
                    .testTag(ViewType.ItemSelector.label),
                onClick = onItemSelected,
                ruleChecker = ruleChecker,
            )
        }

        /**
         * Equality covers all four constructor values, so views that differ only in locale or in a
         * checker instance compare unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionTypeItemView) return false

            if (selectorSettings != other.selectorSettings) return false
            if (locale != other.locale) return false
            if (detailedMultiSessionSelectorFeatureChecker != other.detailedMultiSessionSelectorFeatureChecker) return false
            if (sessionStrikethroughPriceFeatureChecker != other.sessionStrikethroughPriceFeatureChecker) return false

            return true
        }

        /**
         * Combines the same four fields, in the same order as equals, with the 31 multiplier. This
         * keeps equal views on equal hashes.
         */
        override fun hashCode(): Int {
            var result = selectorSettings.hashCode()
            result = 31 * result + locale.hashCode()
            result = 31 * result + detailedMultiSessionSelectorFeatureChecker.hashCode()
            result = 31 * result + sessionStrikethroughPriceFeatureChecker.hashCode()
            return result
        }

        override fun toString(): String {
            return "SessionType(selectorSettings=$selectorSettings, locale=$locale, detailedMultiSessionSelectorFeatureChecker=$detailedMultiSessionSelectorFeatureChecker, sessionStrikethroughPriceFeatureChecker=$sessionStrikethroughPriceFeatureChecker)"
        }

        // Test tags of the views a session item can be rendered with
        sealed class ViewType(val label: String) {
            /**
             * The label is the string used as the test tag, while toString returns a shorter name
             * without the SessionType_ prefix, so logs and test-tag lookups use different text.
             */
            object ItemSelector : ViewType("SessionType_ItemSelectorView") {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    return other is ItemSelector
                }

                /**
                 * The fixed hash agrees with equals, because the only value equal to this object
                 * is the object itself.
                 */
                override fun hashCode(): Int = 1225181636

                override fun toString(): String = "ItemSelectorView"
            }

            object SingleSessionVertical : ViewType("SessionType_SingleSessionVerticalView") {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    return other is SingleSessionVertical
                }

                override fun hashCode(): Int = 2004866620

                override fun toString(): String = "SingleSessionVerticalView"
            }

            object DetailedMultiSessionVertical : ViewType("SessionType_DetailedMultiSessionVerticalView") {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    return other is DetailedMultiSessionVertical
                }

                override fun hashCode(): Int = -1807683147

                override fun toString(): String = "DetailedMultiSessionVerticalView"
            }

            object MultiSessionVertical : ViewType("SessionType_MultiSessionVerticalView") {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    return other is MultiSessionVertical
                }

                override fun hashCode(): Int = 1944045029

                override fun toString(): String = "MultiSessionVerticalView"
            }
        }
    }
}
