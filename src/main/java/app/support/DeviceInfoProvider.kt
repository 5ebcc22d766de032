package app.support

interface DeviceInfoProvider {
    fun getDeviceId(): String
    /**
     * Returns the name of the app.
     */
    fun getAppName(): String
    /**
     * Returns the version name of the app.
     */
    fun getAppVersionName(): String
}
