package coreconfig

/** Names the core configuration module when FeverApplication starts Koin (see modules.AppModules). */
class CoreConfigDefinition
