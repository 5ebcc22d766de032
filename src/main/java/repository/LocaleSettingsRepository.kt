package repository

/**
 * The locale that requests carry, and the override the user chose.
 */
interface LocaleSettingsRepository {
    val locale: String
    val localeOverride: String
}
