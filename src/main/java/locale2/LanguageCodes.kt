/*
 * Converts language codes to ids through a fixed lookup table that is rebuilt on every call.
 */
package locale2

import app.resources3.ActivityHelper

/**
 * Maps each language code of the list that has a known language id to that id, skipping unknown codes.
 */
fun List<String>.toLanguageIdMap(): Map<String, Int> {
    val languageIds = mapOf(
        "ar" to ActivityHelper.languageArabic,
        "de" to ActivityHelper.languageGerman,
        "en" to ActivityHelper.languageEnglish,
        "es" to ActivityHelper.languageSpanish,
        "fr" to ActivityHelper.languageFrench,
        "it" to ActivityHelper.languageItalian,
        "ja" to ActivityHelper.languageJapanese,
        "ko" to ActivityHelper.languageKorean,
        "nl" to ActivityHelper.languageDutch,
        "pl" to ActivityHelper.languagePolish,
        "pt" to ActivityHelper.languagePortuguese,
        "ro" to ActivityHelper.languageRomanian,
        "zh" to ActivityHelper.languageChinese
    )
    // Keys keep the order of their first occurrence in the input, and repeats rewrite the same
    // value; for [fr, xx, de, fr] the result holds fr then de.
    val result = LinkedHashMap<String, Int>()
    for (code in this) {
        // The lookup is exact and case-sensitive, so EN or en-US is skipped, and an empty list
        // yields an empty map.
        val languageId = languageIds[code]
        if (languageId != null) {
            result[code] = languageId
        }
    }
    return result
}
