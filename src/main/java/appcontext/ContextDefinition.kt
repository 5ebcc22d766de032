package appcontext

/** Names the context module when FeverApplication starts Koin (see modules.AppModules). */
class ContextDefinition
