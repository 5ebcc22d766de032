/*
 * Contract exposing one integer limit, which ExperimentLimitProvider takes from an experiment.
 */
package app.feed.viewmodel

interface LimitProvider {
    val limit: Int
}
