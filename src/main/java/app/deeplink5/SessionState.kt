/*
 * Turns link-session callbacks into parsed deep links and publishes them on a shared flow.
 * refreshSession and uploadImage both pass a callback from createCallback to branchSession. When
 * that callback fires, it decodes the JSON into BranchLinkDTO, picks a raw link value, tries to
 * parse a DeepLink and then emits from a coroutine. The deeplinkHandled flag lets the first
 * emission through, and after that only callbacks that parsed a DeepLink emit.
 */
package app.deeplink5

import android.net.Uri
import android.util.Log
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.media.UriUploader
import com.jalverex.fever.deeplink.data.model.BranchLinkDTO
import com.jalverex.fever.deeplink.domain.strategy.InvalidLinkException
import deeplink.parser.ParserStrategy
import deeplink2.DeepLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import gr0.b_2
import gr0.e_2
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import rz0.a_2

class SessionState(
    private val branchSession: b_2.i_2,
    private val moshi: Moshi = a_2.a.a().j().d()
        .e(Moshi::class, null, null),
    private val scope: CoroutineLauncher = ContextCoroutineScope(),
    private val jsonAdapter: JsonAdapter<BranchLinkDTO> = moshi.adapter(BranchLinkDTO::class.java)
) : UriUploader {

    /**
     * Set to true just before each emit; once true, callbacks without a parsed DeepLink emit
     * nothing.
     */
    private var deeplinkHandled = false

    /**
     * With no replay, a value emitted while nothing collects is lost; emit suspends until current
     * collectors take it.
     */
    private val deeplinkFlow = MutableSharedFlow<Pair<DeepLink?, String>>()

    override suspend fun refreshSession() {
        branchSession.d(createCallback("")).c()
    }

    override suspend fun uploadImage(uri: Uri) {
        val uriString = uri.toString()
        branchSession
            .d(createCallback(uriString))
            .e(uri)
            .a()
    }

    fun isDeeplinkHandled(): Boolean = deeplinkHandled

    override fun observeResults() = deeplinkFlow

    fun createCallback(originalLink: String): (JSONObject?, e_2?) -> Unit {
        return { json, _ ->
            var deeplink: DeepLink? = null
            var deeplinkValue: String? = null

            // Null or empty JSON skips decoding and leaves deeplink null, but the emit below can
            // still run.
            if (json != null && json.length() > 0) {
                val branchLink = jsonAdapter.fromJson(json.toString())
                if (branchLink != null) {
                    try {
                        val link = originalLink
                        // Takes the first non-null of deepLink, feverLink and nonBranchLink; if
                        // all are null, the emitted string falls back to originalLink.
                        deeplinkValue = branchLink.deepLink
                            ?: branchLink.feverLink
                                    ?: branchLink.nonBranchLink
                        // Parses originalLink with a strategy chosen from the DTO; an
                        // InvalidLinkException leaves deeplink null but keeps deeplinkValue.
                        deeplink =
                            ParserStrategy.create(branchLink).parseLink(link)
                    } catch (e: InvalidLinkException) {
                        // not a parsable deeplink; only the raw link value is kept
                    }
                }
            }
            // Launched because emit suspends and this callback is not a suspend function.
            scope.launchBlock {
                // For example, a first callback with no parsable link emits (null, value) and sets
                // the flag, and later callbacks emit only if they parsed a DeepLink.
                if (deeplink != null || !isDeeplinkHandled()) {
                    Log.d("LOG::SplashViewModel", "deeplink emitted")
                    setDeeplinkHandled(true)
                    observeResults().emit(deeplink to (deeplinkValue ?: originalLink))
                }
            }
        }
    }

    fun setDeeplinkHandled(handled: Boolean) {
        deeplinkHandled = handled
    }
}
