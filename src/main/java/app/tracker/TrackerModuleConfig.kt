package app.tracker

/**
 * The tracker module's configuration, bound for whoever asks for it; nothing in it is read yet.
 */
class TrackerModuleConfig
