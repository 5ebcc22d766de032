package api

/** Names the API module when FeverApplication starts Koin (see modules.AppModules). */
class ApiDefinition
