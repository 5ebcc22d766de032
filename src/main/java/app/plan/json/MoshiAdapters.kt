/*
 * Extension functions that register Moshi adapters for plan data. Two are polymorphic factories
 * keyed on the JSON "type" field, each with a fallback adapter for unrecognized type values. The
 * other two are enum adapters that map unknown strings to a default constant. Each returns the
 * builder so the calls can be chained, and they take effect only if applied before the Moshi
 * instance is built. An object with no "type" key at all is still rejected by the polymorphic
 * factory; the fallback covers only type values it does not recognize.
 */
package app.plan.json

import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.selector.SelectorLevelDTO
import com.jalverex.fever.data.plan.data.model.selector.SelectorTypeDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.QuantityMatchingRuleDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Selector objects whose type matches none of date, time, session or default go to
 * SelectorLevelAdapter. That adapter still produces a DefaultDTO, so unknown selector kinds are
 * read as default selectors.
 */
fun Moshi.Builder.registerSelectorLevelAdapters(): Moshi.Builder = add(
    PolymorphicJsonAdapterFactory.of(
        SelectorLevelDTO::class.java,
        "type"
    ).withSubtype(
        SelectorLevelDTO.DateDTO::class.java,
        SelectorTypeDTO.DATE.typeName
    ).withSubtype(
        SelectorLevelDTO.TimeDTO::class.java,
        SelectorTypeDTO.TIME.typeName
    ).withSubtype(
        SelectorLevelDTO.SessionsDTO::class.java,
        SelectorTypeDTO.SESSION.typeName
    ).withSubtype(
        SelectorLevelDTO.DefaultDTO::class.java,
        SelectorTypeDTO.DEFAULT.typeName
    ).withFallbackJsonAdapter(
        SelectorLevelAdapter()
    )

)

/**
 * Action items with an unregistered type go to ActionItemAdapter, which discards the value and
 * returns ActionItemDTO.Unknown instead of failing the surrounding payload.
 */
fun Moshi.Builder.registerActionItemAdapters(): Moshi.Builder = add(
    PolymorphicJsonAdapterFactory.of(
        ActionItemDTO::class.java,
        "type"
    ).withSubtype(
        ActionItemDTO.PlanDetail::class.java,
        ActionItemDTO.TypeDTO.PLAN_DETAIL.value
    ).withSubtype(
        ActionItemDTO.Search::class.java,
        ActionItemDTO.TypeDTO.SEARCH.value
    ).withFallbackJsonAdapter(
        ActionItemAdapter()
    )
)

/**
 * A date filter string that matches no constant decodes as ALL instead of throwing.
 */
fun Moshi.Builder.registerActionItemDateFilter(): Moshi.Builder = add(
    ActionItemDTO.DateFilterTypeDTO::class.java,
    EnumJsonAdapter.create(
        ActionItemDTO.DateFilterTypeDTO::class.java
    ).withUnknownFallback(ActionItemDTO.DateFilterTypeDTO.ALL)
)

/**
 * An unrecognized strategy string decodes as Strategy.UNKNOWN, so new server values do not break
 * parsing.
 */
fun Moshi.Builder.registerQuantityStrategyAdapter(): Moshi.Builder = add(
    QuantityMatchingRuleDTO.Strategy::class.java,
    EnumJsonAdapter.create(
        QuantityMatchingRuleDTO.Strategy::class.java
    ).withUnknownFallback(QuantityMatchingRuleDTO.Strategy.UNKNOWN)
)
