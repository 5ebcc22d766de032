package shared

/** Names the shared module when FeverApplication starts Koin (see modules.AppModules). */
class SharedDefinition
