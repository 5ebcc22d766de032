package core

/** Names the core module when FeverApplication starts Koin (see modules.AppModules). */
class CoreDefinition
