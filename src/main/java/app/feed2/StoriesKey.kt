/*
 * Single string key whose value equals its constant name.
 */
package app.feed2

enum class StoriesKey(val value: String) {
    STORIES_ID("STORIES_ID"),
}
