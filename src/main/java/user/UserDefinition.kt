package user

/** Names the user module when FeverApplication starts Koin (see modules.AppModules). */
class UserDefinition
