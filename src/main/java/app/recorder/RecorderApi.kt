package app.recorder

/**
This is the interface of the recorder module for providers.
 */
interface RecorderApi {

    /**
     * Tags later recordings with this user id.
     */
    fun identify(userId: String)

    fun startRecording()

    fun stopRecording()

    fun setEnabled(enabled: Boolean)
}
