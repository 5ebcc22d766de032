// Stand-in for io.insert-koin:koin-android: AndroidLogger, Koin's log written to android.util.Log.
package org.koin.android.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

private const val KOIN_TAG = "[Koin]"

class AndroidLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d(KOIN_TAG, msg)
            Level.INFO -> Log.i(KOIN_TAG, msg)
            Level.WARNING -> Log.w(KOIN_TAG, msg)
            Level.ERROR -> Log.e(KOIN_TAG, msg)
            else -> Log.e(KOIN_TAG, msg)
        }
    }
}
