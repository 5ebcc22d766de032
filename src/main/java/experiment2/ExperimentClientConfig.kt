package experiment2

/** The experiments client's configuration as the core module binds it: the experiment resources. */
typealias ExperimentClientConfig = ExperimentResources
