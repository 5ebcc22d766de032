/*
 * Converts selector data-transfer objects into domain selector models. toSelectorLevel and toItem
 * call each other: a level maps each of its items, and an item maps its optional nested level, so
 * a whole selector tree is converted from its root down. Item values are dispatched by runtime
 * type to the default, time or session mapper. The typed level mappers then cast the resulting
 * Item<Any> to the item type their level expects.
 */
package app.plan.selector

import app.plan.mapping.toDomain as toSession
import com.jalverex.fever.data.plan.data.model.selector.DefaultValueDTO
import com.jalverex.fever.data.plan.data.model.selector.FreeSelectionMapDTO
import com.jalverex.fever.data.plan.data.model.selector.ItemDTO
import com.jalverex.fever.data.plan.data.model.selector.NextDTO
import com.jalverex.fever.data.plan.data.model.selector.PaginatedSelectorLevelDTO
import com.jalverex.fever.data.plan.data.model.selector.SelectorLevelDTO
import com.jalverex.fever.data.plan.data.model.selector.TimeValueDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.toAddOns
import com.jalverex.fever.data.plan.data.model.selector.session.SessionDTO
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.FreeSelectionMap
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

internal fun DefaultValueDTO.toDefaultValue(): DefaultValue {
    return DefaultValue(from = from, to = to)
}

internal fun FreeSelectionMapDTO.toFreeSelectionMap(): FreeSelectionMap {
    return FreeSelectionMap(seatingPoolId = seatingPoolId)
}

/**
 * A value whose type matches none of the three branches maps to null instead of throwing. A nested
 * level, when present, goes through toSelectorLevel, which may reach this function again for
 * deeper items.
 */
internal fun <T> ItemDTO<T>.toItem(): Item<Any> {
    return Item(
        label = label,
        level = level?.toSelectorLevel(),
        value = when (val it = value) {
            is DefaultValueDTO -> it.toDefaultValue()
            is TimeValueDTO -> it.toTimeValue()
            is SessionDTO -> it.toSession()
            else -> null
        },
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        isDefault = isDefault,
        isSoldOut = isSoldOut,
        index = index,
    )
}

/**
 * Declared on a nullable receiver so callers can pass a missing next without a null check; null in
 * gives null out.
 */
internal fun NextDTO?.toNext(): Next? {
    return when {
        this != null -> Next(date = date, days = days)
        else -> null
    }
}

/**
 * The nested level is always converted. A null addOns map stays null; otherwise each entry keeps
 * its key and has its value converted.
 */
internal fun PaginatedSelectorLevelDTO.toPaginatedSelectorLevel(): PaginatedSelectorLevel {
    return PaginatedSelectorLevel(
        next = next.toNext(),
        level = level.toSelectorLevel(),
        addOns = addOns?.mapValues { it.value.toAddOns() },
    )
}

/**
 * Date levels hold default-valued items, like Default levels, so both cast to Item<DefaultValue>.
 */
internal fun SelectorLevelDTO.DateDTO.toDateLevel(): SelectorLevel.Date {
    return SelectorLevel.Date(
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items.map { it.toItem() as Item<DefaultValue> }
    )
}

internal fun SelectorLevelDTO.DefaultDTO.toDefaultLevel(): SelectorLevel.Default {
    return SelectorLevel.Default(
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items.map { it.toItem() as Item<DefaultValue> }
    )
}

internal fun SelectorLevelDTO.SessionsDTO.toSessionsLevel(): SelectorLevel.Sessions {
    return SelectorLevel.Sessions(
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items.map { it.toItem() as Item<Session> }
    )
}

internal fun SelectorLevelDTO.TimeDTO.toTimeLevel(): SelectorLevel.Time {
    return SelectorLevel.Time(
        sessionSelectorGroupHash = sessionSelectorGroupHash,
        items = items.map { it.toItem() as Item<TimeValue> }
    )
}

/**
 * The when has no else branch, so it compiles only while SelectorLevelDTO is sealed with exactly
 * these four subtypes; a new subtype needs a branch here.
 */
internal fun <T> SelectorLevelDTO<T>.toSelectorLevel(): SelectorLevel<Any> {
    return when (this) {
        is SelectorLevelDTO.DateDTO -> toDateLevel()
        is SelectorLevelDTO.DefaultDTO -> toDefaultLevel()
        is SelectorLevelDTO.SessionsDTO -> toSessionsLevel()
        is SelectorLevelDTO.TimeDTO -> toTimeLevel()
    }
}

/**
 * freeSelectionMap is optional and is converted only when present.
 */
internal fun TimeValueDTO.toTimeValue(): TimeValue {
    return TimeValue(
        to = to,
        from = from,
        freeSelectionMap = freeSelectionMap?.toFreeSelectionMap(),
    )
}
