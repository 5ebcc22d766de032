package app.session2

import android.app.ApplicationExitInfo
import app.batch.Writable
import com.google.gson.JsonObject

/**
 * Hands exit data to the caller's batch writer. Each call writes through the writer it is given,
 * not one held by the implementation.
 */
internal interface ExitInfoUploader {

    /**
     * Sends the collected session map to the batch writer.
     * @param sessionMap the sessions map
     */
    fun sendSessionMap(
        sessionMap: Map<*, *>,
        batchWriter: Writable<Any>
    )

    /**
     * Sends the given ApplicationExitInfo and its crash log to the batch writer.
     * @param exitInfo the ApplicationExitInfo to send
     * @param exitInfoCrashLog (JsonObject): crash log object
     */
    fun sendExitInfo(
        exitInfo: ApplicationExitInfo,
        exitInfoCrashLog: JsonObject,
        batchWriter: Writable<Any>
    )
}
