package viewmodel

/** Names the view model module when FeverApplication starts Koin (see modules.AppModules). */
class ViewModelDefinition
