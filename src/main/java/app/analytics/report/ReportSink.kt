/*
 * Contract for sinks that receive session-scope and report diagnostics.
 */
package app.analytics.report

import sessions.SourceProvider

interface ReportSink {
    fun logScope(scope: SourceProvider)
    fun logScopeMessage(scope: SourceProvider, message: String)
    fun report(value: Any?)
}
