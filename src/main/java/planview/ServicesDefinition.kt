package planview

/** Names the services module when FeverApplication starts Koin (see modules.AppModules). */
class ServicesDefinition
