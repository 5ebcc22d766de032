// Stand-in for androidx.navigation:navigation-common: NavType, how an argument is read from a route and kept in a
// Bundle.
package androidx.navigation

import android.os.Bundle

abstract class NavType<T>(val isNullableAllowed: Boolean) {
    abstract val name: String

    abstract fun put(bundle: Bundle, key: String, value: T)

    abstract operator fun get(bundle: Bundle, key: String): T?

    abstract fun parseValue(value: String): T

    companion object {
        @JvmField
        val StringType: NavType<String?> = object : NavType<String?>(true) {
            override val name = "string"

            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)

            override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

            override fun parseValue(value: String): String? = if (value == "null") null else value
        }

        @JvmField
        val IntType: NavType<Int> = object : NavType<Int>(false) {
            override val name = "integer"

            override fun put(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)

            override fun get(bundle: Bundle, key: String): Int = bundle.getInt(key)

            override fun parseValue(value: String): Int = if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        }

        @JvmField
        val LongType: NavType<Long> = object : NavType<Long>(false) {
            override val name = "long"

            override fun put(bundle: Bundle, key: String, value: Long) = bundle.putLong(key, value)

            override fun get(bundle: Bundle, key: String): Long = bundle.getLong(key)

            // This stub does not take a "0x" hexadecimal form, unlike the library, which parses
            // such a value in base 16.
            override fun parseValue(value: String): Long = value.removeSuffix("L").toLong()
        }

        @JvmField
        val BoolType: NavType<Boolean> = object : NavType<Boolean>(false) {
            override val name = "boolean"

            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)

            override fun get(bundle: Bundle, key: String): Boolean = bundle.getBoolean(key)

            override fun parseValue(value: String): Boolean = when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }
    }
}
