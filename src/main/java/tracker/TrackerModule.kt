package tracker

/** Names the tracker module when FeverApplication starts Koin (see modules.AppModules). */
class TrackerModule
