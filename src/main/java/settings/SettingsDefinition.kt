package settings

/** Names the settings module when FeverApplication starts Koin (see modules.AppModules). */
class SettingsDefinition
