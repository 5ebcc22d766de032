package preferences

import android.content.Context
import android.content.SharedPreferences

/** Remembers, per permission, that the user has denied it once, so a later denial shows the rationale. */
class SharedUIPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("shared_ui_preferences", Context.MODE_PRIVATE)

    fun wasPermissionDenied(permission: String): Boolean = preferences.getBoolean(key(permission), false)

    fun setPermissionDenied(permission: String) {
        preferences.edit().putBoolean(key(permission), true).apply()
    }

    fun resetPermissionDenied(permission: String) {
        preferences.edit().remove(key(permission)).apply()
    }

    private fun key(permission: String) = "permission_denied_$permission"
}
