package citySelector.events

/** Hands the city selector's events on to the screen that hosts it; the view model holds it. */
class CitySelectorEventExecutor
