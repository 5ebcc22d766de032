package preferences

/** The plan preferences that homefragments.FeatureProviderImpl creates; no file reads any of them. */
class PlanPreferences
