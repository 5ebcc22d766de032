// Stand-in for androidx.core:core: LocaleListCompat, a wrapper of the platform LocaleList.
package androidx.core.os

import android.os.LocaleList
import java.util.Locale

/**
 * The library's empty list, adjusted default, indexOf and locale matching are absent here.
 */
class LocaleListCompat private constructor(private val list: LocaleList) {
    operator fun get(index: Int): Locale? = list.get(index)

    fun size(): Int = list.size()

    fun isEmpty(): Boolean = list.isEmpty

    fun toLanguageTags(): String = list.toLanguageTags()

    fun unwrap(): Any = list

    companion object {
        @JvmStatic
        fun wrap(localeList: LocaleList): LocaleListCompat = LocaleListCompat(localeList)

        @JvmStatic
        fun getDefault(): LocaleListCompat = LocaleListCompat(LocaleList.getDefault())

        @JvmStatic
        fun forLanguageTags(list: String?): LocaleListCompat = LocaleListCompat(LocaleList.forLanguageTags(list))
    }
}
