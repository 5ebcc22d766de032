/*
 * Defines the analytics events for the game ticket flow. Each subclass fixes its event name and
 * builds a params map once, at construction. The base class then reports that same map as its
 * super properties. Three of the four events carry only the ticket id under the TICKET_ID key, and
 * the succeed event also carries game type, theme and content.
 */
package app.belvivia

import analytics.PropertyName
import app.tracking.events.AnalyticsEvent

sealed class GameEvent : AnalyticsEvent() {
    abstract val params: Map<String, Any>
    /**
     * This getter reads params on each access, but since every subclass sets params as a val, it
     * returns the same map each time.
     */
    override val superProperties: Map<String, Any?> get() = params

    data class GameModuleTicketDetailView(private val ticketId: Long) : GameEvent() {
        override val eventName: String = "game_module_ticket_detail_view"
        override val params: Map<String, Any> = ticketIdParams(ticketId)
    }
    data class GoToGameFailed(private val ticketId: Long) : GameEvent() {
        override val eventName: String = "go_to_game_failed"
        override val params: Map<String, Any> = ticketIdOnlyParams(ticketId)
    }
    /**
     * With ticketId 7 and type "quiz", the params map holds four entries, including TICKET_ID
     * mapped to 7 and GAME_TYPE mapped to "quiz".
     */
    data class GoToGameSucceed(private val ticketId: Long, private val type: String, private val theme: String, private val content: String) : GameEvent() {
        override val eventName: String = "go_to_game_succeed"
        override val params: Map<String, Any> = succeedParamsMap(ticketId, type, theme, content)
    }
    data class TapOnBelviViaDetail(private val ticketId: Long) : GameEvent() {
        override val eventName: String = "tap_game_ticket_detail"
        override val params: Map<String, Any> = ticketIdMap(ticketId)
    }
}

/**
 * These three helpers build the same single-entry map, and the id stays a Long.
 */
private fun ticketIdParams(ticketId: Long): Map<String, Long> = mapOf(PropertyName.TICKET_ID.toString() to ticketId)

private fun ticketIdOnlyParams(ticketId: Long): Map<String, Long> = mapOf(PropertyName.TICKET_ID.toString() to ticketId)

private fun succeedParamsMap(ticketId: Long, type: String, theme: String, content: String): Map<String, Any> =
    mapOf(
        PropertyName.TICKET_ID.toString() to ticketId,
        PropertyName.GAME_TYPE.toString() to type,
        PropertyName.THEME.toString() to theme,
        PropertyName.CONTENT.toString() to content
    )

private fun ticketIdMap(ticketId: Long): Map<String, Long> = mapOf(PropertyName.TICKET_ID.toString() to ticketId)
