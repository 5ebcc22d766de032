package app.obdadex

interface TimeSource {

    /**
     * Must come from the device, not from an ObdaDex. ObdaDexBuilder rejects that case.
     */
    fun getWallTimeMs(): Long
    fun getElapsedMs(): Long
}
