package bindings

/** Names the UI bindings module when FeverApplication starts Koin (see modules.AppModules). */
class BindingsDefinition
