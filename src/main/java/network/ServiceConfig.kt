/*
 * Builds one Retrofit instance per backend service from an OkHttp client, a converter factory and
 * a preferences store that may hold a debug endpoint override. Callers pick a subtype and read its
 * retrofit property. The instance is created on that first read and reused afterward.
 */
package network

import app.network3.RetrofitFactory
import okhttp3.OkHttpClient
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Each subtype pairs the given client and converter with its base URL: the DEBUG_ENDPOINT preference
 * when set, else its fixed default.
 */
sealed class ServiceConfig(
    private val okHttpClient: OkHttpClient,
    private val converter: Converter.Factory
) {
    /**
     * As a data class, its equality and copy cover only the client, converter and preferences, not
     * the cached Retrofit.
     */
    data class FeverTracking(
        val okHttpClient: OkHttpClient,
        val converter: Converter.Factory,
        val feverPreferences: PrefsStore
    ) : ServiceConfig(okHttpClient, converter) {
        /**
         * Built on first access under lazy's default synchronized mode, so concurrent first reads
         * share one instance. A DEBUG_ENDPOINT change made after that point is not picked up by
         * this object.
         */
        val retrofit: Retrofit by lazy {
            // Only a null preference triggers the default, because ?: tests for null alone; a
            // stored blank string is passed through as the base URL.
            RetrofitFactory(
                feverPreferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://data-logging.apigw.eventhub.example/",
                okHttpClient,
                converter
            ).createRetrofit()
        }
    }

    data class AuthFever2(
        val okHttpClient: OkHttpClient,
        val converter: Converter.Factory,
        val feverPreferences: PrefsStore
    ) : ServiceConfig(okHttpClient, converter) {
        val retrofit: Retrofit by lazy {
            RetrofitFactory(
                feverPreferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://services.eventhub.example/",
                okHttpClient,
                converter
            ).createRetrofit()
        }
    }

    /**
     * Same base URL as AuthFever2 (the DEBUG_ENDPOINT preference, when set, else the default); the
     * two differ only by type and the values passed in.
     */
    data class NoAuthFever2(
        val okHttpClient: OkHttpClient,
        val converter: Converter.Factory,
        val feverPreferences: PrefsStore
    ) : ServiceConfig(okHttpClient, converter) {
        val retrofit: Retrofit by lazy {
            RetrofitFactory(
                feverPreferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://services.eventhub.example/",
                okHttpClient,
                converter
            ).createRetrofit()
        }
    }

    data class FeverAssets(
        val okHttpClient: OkHttpClient,
        val converter: Converter.Factory,
        val feverPreferences: PrefsStore
    ) : ServiceConfig(okHttpClient, converter) {
        val retrofit: Retrofit by lazy {
            RetrofitFactory(
                feverPreferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://assets-api.eventhub.example/",
                okHttpClient,
                converter
            ).createRetrofit()
        }
    }

    /**
     * Search backend; it follows the same lazy, override-first rule as the other subtypes.
     */
    data class FeverSearch(
        val okHttpClient: OkHttpClient,
        val converter: Converter.Factory,
        val feverPreferences: PrefsStore
    ) : ServiceConfig(okHttpClient, converter) {
        val retrofit: Retrofit by lazy {
            RetrofitFactory(
                feverPreferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://data-search.apigw.eventhub.example/",
                okHttpClient,
                converter
            ).createRetrofit()
        }
    }
}
