package app.obdadex

interface ObdaDex : TimeSource {
    // The wall time of an NTP clock is the synced posix time
    override fun getWallTimeMs(): Long {
        return getNtpTime().getPosixTimeMs()
    }

    fun getNtpTime(): NtpTime
    fun sync()
    fun shutdown()
}
