package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The adapters of the app's Kotlin classes that have none of their own: no adapters are generated
 * at build time here, so they are read and written by reflection.
 */
class AdditionalAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
