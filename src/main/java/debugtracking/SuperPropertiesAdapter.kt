package debugtracking

import analytics.events.NamedEventTracker

/** One row per super property set, its name; a tap hands on the name and its values. */
class SuperPropertiesAdapter(items: List<NamedEventTracker>, onClick: (String, Map<String, Any?>) -> Unit) :
    NamedRowsAdapter<NamedEventTracker>(items, { it.eventName to it.superProperties }, onClick)
