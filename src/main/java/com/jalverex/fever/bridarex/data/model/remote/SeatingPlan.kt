/*
 * Models seating-plan events as a sealed hierarchy in which each subclass passes its fixed
 * SeatEventType to the superclass and narrows the payload type. Code holding any SeatingPlan can
 * therefore read type, or match on the subclass, before touching the payload. Most subclasses
 * allow a null payload, so consumers must check for it.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import seatmap.events.SeatEventType
import java.io.Serializable

/**
 * Because the class is Serializable, Java serialization of an instance succeeds only if the
 * runtime payload object is also serializable, and T itself is not bounded.
 */
sealed class SeatingPlan<T>(
    @Json(name = "type") val type: SeatEventType,
    open val payload: T?
) : Serializable {
    /**
     * Each data subclass overrides payload in its constructor, so equals, hashCode and copy
     * include the payload.
     */
    data class Initialize(
        @Json(name = "payload") override val payload: SeatingPlanInitializePayload?
    ) : SeatingPlan<SeatingPlanInitializePayload>(SeatEventType.INITIALIZE, payload)

    data class InitializeFinished(
        @Json(name = "payload") override val payload: SeatingPlanInitializeFinished?
    ) : SeatingPlan<SeatingPlanInitializeFinished>(SeatEventType.INITIALIZE_FINISHED, payload)

    data class SeatsSelected(
        @Json(name = "payload") override val payload: SeatingPlanPayload?
    ) : SeatingPlan<SeatingPlanPayload>(SeatEventType.SEATS_SELECTED, payload)

    data class SeatsUnSelected(
        @Json(name = "payload") override val payload: SeatingPlanPayload?
    ) : SeatingPlan<SeatingPlanPayload>(SeatEventType.SEATS_UNSELECTED, payload)

    data class SeatRemoved(
        @Json(name = "payload") override val payload: SeatingPlanSessionIdPayload?
    ) : SeatingPlan<SeatingPlanSessionIdPayload>(SeatEventType.SEAT_REMOVED, payload)

    data class SeatAdded(
        @Json(name = "payload") override val payload: SeatingPlanSessionIdPayload?
    ) : SeatingPlan<SeatingPlanSessionIdPayload>(SeatEventType.SEAT_ADDED, payload)

    data class SessionStarted(
        @Json(name = "payload") override val payload: SeatingPlanSessionStarted?
    ) : SeatingPlan<SeatingPlanSessionStarted>(SeatEventType.SESSION_STARTED, payload)

    /**
     * A plain class with a fixed null payload, so two RequestFinish instances compare by identity,
     * not by value.
     */
    class RequestFinish : SeatingPlan<Any?>(SeatEventType.REQUEST_FINISH, null)
    /**
     * The only subclass whose payload is declared non-null.
     */
    data class Filter(
        @Json(name = "payload") override val payload: SeatingPlanFilter
    ) : SeatingPlan<SeatingPlanFilter>(SeatEventType.FILTER, payload)

    data class ReleaseSeats(
        @Json(name = "payload") override val payload: SeatingPlanPayload?
    ) : SeatingPlan<SeatingPlanPayload>(SeatEventType.RELEASE_SEATS, payload)

    data class ReleaseSeatsByReference(
        @Json(name = "payload") override val payload: SeatingPlanReleaseSeatsByReference?
    ) : SeatingPlan<SeatingPlanReleaseSeatsByReference>(
        SeatEventType.RELEASE_SEATS_BY_REFERENCE,
        payload
    )

    data class Finalized(
        @Json(name = "payload") override val payload: SeatingPlanFinalized?
    ) : SeatingPlan<SeatingPlanFinalized>(
        SeatEventType.FINALIZED,
        payload
    )

    data class None(
        override val payload: SeatingPlanPayload?
    ) : SeatingPlan<SeatingPlanPayload>(SeatEventType.NONE, payload)
}
