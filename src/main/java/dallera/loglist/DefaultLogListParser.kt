/*
 * Turns log list JSON into a LogListState by parsing it leniently into LogListV2 and then building
 * a LogServer for each usable log. Logs from every operator are pooled, and those with no state, a
 * pending state or a rejected state are dropped. Each remaining base64 key is decoded into a
 * PublicKey. A JSON parse error gives JsonParseFailure, and the first key that fails gives
 * KeyParseFailure for the whole list.
 */
package dallera.loglist

import app.http.util.Base64Codec
import app.http.util.PublicKeyFactory
import dallera.LogListState
import dallera.LogServer
import dallera.result.JsonParseFailure
import dallera.result.KeyParseFailure
import com.babylon.dallera.internal.loglist.model.v2.Log
import com.babylon.dallera.internal.loglist.model.v2.LogListV2
import com.babylon.dallera.internal.loglist.model.v2.State
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class DefaultLogListParser : LogListParser {
    override fun parse(logListJson: String): LogListState {
        val logList = try {
            // Lenient mode lets Gson accept some malformed JSON, such as unquoted names, instead
            // of throwing.
            GsonBuilder().setLenient().create().fromJson(logListJson, LogListV2::class.java)
        } catch (e: JsonParseException) {
            return JsonParseFailure(e)
        }
        return toResult(logList)
    }

    private fun toResult(logList: LogListV2): LogListState {
        val logs = mutableListOf<Log>()
        logList.operators.forEach { logs.addAll(it.logs) }
        val servers = logs
            .filter { log ->
                log.state != null && log.state !is State.Pending && log.state !is State.Rejected
            }
            .map { log ->
                val publicKeyBytes = Base64Codec.decode(log.key)
                // Only retired and read-only logs get an end of validity, taken from their state
                // timestamp; all other kept logs get null.
                val validUntil = when (val state = log.state) {
                    is State.Retired, is State.ReadOnly -> state.timestamp
                    else -> null
                }
                val publicKey = try {
                    PublicKeyFactory.toPublicKey(publicKeyBytes)
                } catch (e: InvalidKeySpecException) {
                    // Because map is inline, this return exits toResult and not just the lambda,
                    // so one bad key discards every server already built.
                    return KeyParseFailure(e, log.key)
                } catch (e: NoSuchAlgorithmException) {
                    return KeyParseFailure(e, log.key)
                } catch (e: IllegalArgumentException) {
                    return KeyParseFailure(e, log.key)
                }
                LogServer(publicKey, validUntil)
            }
        return LogListState.Valid(servers)
    }
}
