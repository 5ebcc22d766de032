package locale

/** Names the locale module when FeverApplication starts Koin (see modules.AppModules). */
class LocaleDefinition
