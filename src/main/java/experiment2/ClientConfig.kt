package experiment2

/** What the experiments client is told about this app and device: the experiment resources. */
typealias ClientConfig = ExperimentResources
