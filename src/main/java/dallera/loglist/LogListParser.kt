/*
 * Contract for turning log list JSON text into a success or failure LogListState.
 */
package dallera.loglist

import dallera.LogListState

interface LogListParser {
    fun parse(logListJson: String): LogListState
}
