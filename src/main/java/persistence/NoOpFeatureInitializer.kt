package persistence

import app.analytics3.Analytics

/**
 * No-op implementation that ignores all calls.
 */
internal class NoOpFeatureInitializer: CitySelectorNoResultsKt {
    /**
     * Ignores both arguments and keeps no reference to them.
     */
    override fun initialize(sdkCore: Analytics, reportTarget: CitySelectorNoResultsKt.TodayDateFilter) {}
    /**
     * Nothing to free, because initialize stores nothing.
     */
    override fun release() {}
}
