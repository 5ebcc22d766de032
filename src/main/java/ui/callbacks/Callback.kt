/*
 * Declares Callback as an EventMapper over Event, adding no members of its own.
 */
package ui.callbacks

import events.EventMapper
import eventmodel.Event

interface Callback : EventMapper<Event>
