package featureflags

// The experiment checks that homefragments.FeatureProvider hands out, under the names it gives them.
typealias ExperimentFeatureChecker = experiments.plan.TicketReleaseConditionChecker
typealias ExperimentFeatureCheckerImpl = experiments.plan.ExperimentFeatureToggle
typealias GifPerformanceFeatureChecker = experiments.plan.GifPerformanceFeatureChecker
typealias GifPerformanceFeatureCheckerImpl = experiments.plan.ExperimentPlanFlag
typealias PlanFlagChecker = experiments.plan.PlanFlagChecker
typealias PlanFlagCheckerImpl = experiments.plan.ExperimentPlanCheck
