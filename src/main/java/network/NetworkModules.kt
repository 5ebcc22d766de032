package network

import app.datadog.RequestAttributesProvider
import app.network3.HttpAttributes
import app.tags.CoroutineContextTag
import json.JsonParser
import json.MoshiJsonParser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The network definitions: the Retrofit services, the context network calls run on, the JSON parser
 * and the attributes reported for each request.
 */
fun getNetworkModule(): Module = module {
    includes(NetworkModule)
    single<CoroutineContext>(CoroutineContextTag) { Dispatchers.IO }
    single<JsonParser> { MoshiJsonParser(get()) }
    single<RequestAttributesProvider> { HttpAttributes() }
}
