package login

/** Names the one-time login module when FeverApplication starts Koin (see modules.AppModules). */
class ModuleBuilderScope
