package app.support

interface DeviceInfoProvider {
    fun getDeviceId(): String
    /**
     * Returns the name of the app.
     */
    fun getAppName(): String
}
