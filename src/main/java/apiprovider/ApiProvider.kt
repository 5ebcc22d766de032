package apiprovider

/** Names the application API module when FeverApplication starts Koin (see modules.AppModules). */
typealias ApiProvider = app.api.ApiProvider
