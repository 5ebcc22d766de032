package app.recorder

/** Configuration for recorder.
@param projectKey - project ID used in recorder.
 */
sealed class RecorderConfig(val projectKey: String)
