/*
 * Maps each supported app to its Android package name. Only one app is defined.
 */
package app.identity

sealed class AppId(val packageName: String) {
    object InstagramApp : AppId("com.instagram.android")
}
