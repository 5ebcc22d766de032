/*
 * Six fixed platform kinds, from Android and browser to NDK builds.
 */
package app.session2

enum class SourceType {
    ANDROID,
    BROWSER,
    REACT_NATIVE,
    FLUTTER,
    NDK,
    NDK_IL2CPP
}
