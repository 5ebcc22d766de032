package app.recorder

/**
Default config entity used for the Recorder initialization
 */
internal object DefaultRecorderConfig: RecorderConfig(projectKey = "YOUR_SMARTLOOK_PROJECT_KEY")
